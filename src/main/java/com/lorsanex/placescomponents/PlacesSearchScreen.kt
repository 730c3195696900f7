/*
 * Shows place autocomplete predictions held in a view model's state and hands the caller the
 * coordinate of the place the user taps. PlacesSearchScreen collects vm.viewState, adds a progress
 * item while loading and one PlaceCard per prediction. A tap calls vm.getLatLng with that
 * prediction's placeId. When the state later carries selectedLatLng, a LaunchedEffect passes it to
 * onClick and then calls vm.resetSelectedPlace. PlaceCard draws one prediction as an icon beside a
 * primary and a secondary line of text.
 */
package com.lorsanex.placescomponents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The cards animate their placement with animateItem.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlacesSearchScreen(
   modifier: Modifier = Modifier,
   vm: PlacesVM,
   onClick: (LatLng)->Unit
) {

   // Each new emission recomposes the screen, and the lambdas below read state.value when they
   // run, so index lookups use the predictions list current at that moment.
   val state = vm.viewState.collectAsState()


   // Forward a resolved place location once, then clear it
   LaunchedEffect(state.value.selectedLatLng) {
      // The effect restarts only when selectedLatLng changes, and a null value is skipped by let.
      state.value.selectedLatLng?.let {
         onClick(it)
         // Resetting right after forwarding lets a later selection that resolves to an equal
         // coordinate change the effect key again, so it is forwarded too.
         vm.resetSelectedPlace()
      }
   }



    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(
                top = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space14x
            ),
            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x)
         ){

            // The spinner is added as an extra first item rather than replacing the list, so any
            // current predictions still show below it while loading.
            if (state.value.loading) {
                item {
                    CircularProgressIndicator()
                }
            }

            // Keys come from placeId, so two predictions sharing a placeId in one list would make
            // LazyColumn reject the duplicate key. Stable keys also let animateItem follow a card
            // when it moves. The click lambda looks the prediction up again by index in the
            // current list.
            items(
               count = state.value.predictions.size,
               key = { index -> state.value.predictions[index].placeId },
               itemContent = {
                  PlaceCard(
                     modifier = Modifier.animateItem(),
                     prediction = state.value.predictions[it],
                     onClick = {
                        vm.getLatLng(state.value.predictions[it].placeId)
                     }
                  )
                  Divider(color = CircleTheme.colors.greyBorder)
               })
        }
    }
}

@Composable
private fun PlaceCard(
    modifier: Modifier = Modifier,
    prediction: AutocompletePrediction,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area is part of the touch target too.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space8x,
                bottom = CircleTheme.spacings.space5x
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Color.Unspecified skips tinting, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(id = R.drawable.place_icon),
            contentDescription = "location",
            modifier = Modifier.size(36.dp),
            tint = Color.Unspecified
        )

        // weight(1f) gives the text column the width left over after the fixed 36 dp icon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                )
        ) {
            // Passing null as the style returns the text without highlight spans for matched
            // parts, and toString turns it into a plain String.
            Text(
                text = prediction.getPrimaryText(null).toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = CircleTheme.typography.buttonLarge
            )

            Spacer(
                modifier = Modifier.height(
                    CircleTheme.spacings.space2x
                )
            )

            // The secondary text uses the same call and is also cut to three lines with an
            // ellipsis, in a grey, smaller style.
            Text(
                text = prediction.getSecondaryText(null).toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = CircleTheme.typography.body1
            )
        }
    }

}

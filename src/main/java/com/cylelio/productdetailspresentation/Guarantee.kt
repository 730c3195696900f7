/*
 * Builds a modal bottom sheet that explains returns and the guarantee, over an empty screen area.
 * Guarantee sets up the sheet layout and places UI inside it as the sheet's content. UI stacks a
 * close button, an illustration, a heading and a body text in a white column. The caller owns the
 * ModalBottomSheetState and the CoroutineScope, so it opens the sheet, and the close button hides
 * it through the same state. The modifier given to Guarantee shapes the sheet's content, not the
 * layout around it.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The layout's content slot is empty, so only the sheet and its scrim are drawn here. The modifier
 * is passed on to UI with full width and wrapped height added.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Guarantee(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope
){

    // The scrim is black at 35% alpha and dims everything behind the sheet while it is shown.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            UI(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                bottomSheetState = bottomSheetState,
                scope = scope)
        },
        sheetShape =  MaterialTheme.shapes.medium,
        sheetElevation = 32.dp,
        scrimColor = Color.Black.copy(alpha = 0.35f),
        content = { },
    )


}

/**
 * UI must get the same state and scope as the enclosing sheet, or the close button would hide a
 * different sheet or none.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UI(
    modifier: Modifier,
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope
) {

    Column(
        modifier
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        /*---top close button----*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier order matters here: the outer space3x padding sits outside the 50dp box,
            // and the 2dp padding is inside it, leaving 46dp for the icon. The hide() call is a
            // suspend function, so it is launched in the caller's scope. Setting elevation to null
            // drops the button's shadow against the white background.
            Button(
                modifier = Modifier
                    .padding(CircleTheme.spacings.space3x)
                    .size(50.dp)
                    .padding(2.dp),
                onClick = {
                    scope.launch { bottomSheetState.hide() }
                },
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white
                ),
                content = ComposableSingletonsGuaranteeKt.closeIcon
            )
        }

        // Coil's painter loads the drawable by resource id. The null contentDescription makes
        // screen readers skip the image.
        Image(
            painter = rememberAsyncImagePainter(R.drawable.ic_returns_illustration),
            modifier = Modifier.size(130.dp),
            contentDescription = null
        )

        // The space5x padding above and below separates the heading from the image and the body.
        Text(
            text = stringResource(id = R.string.returns_and_guarantee),
            modifier = Modifier
                .padding(
                    top = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space5x
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.headingSub
        )

        /*---body----*/
        Text(
            text = stringResource(id = R.string.guarantee_desc),
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space8x,
                    top = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x,
                    bottom = CircleTheme.spacings.space8x
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            fontSize = 20.sp,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.body1
        )

    }
}

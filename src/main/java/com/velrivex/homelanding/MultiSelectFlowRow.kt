/*
 * Renders a wrapping row of toggle chips, one per rating reason, whose selected state lives in a
 * SnapshotStateList owned by the caller. Tapping a chip adds it to or removes it from that list.
 * Because the list is snapshot state read during composition, the change recomposes the row and
 * flips the chip's colours. Labels come from the Arabic or English field, depending on the stored
 * app language.
 */
package com.velrivex.homelanding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.scopes.ComponentHolder

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MultiSelectFlowRow(
    modifier: Modifier, items: List<RatingChipsModel>?, reasonList: SnapshotStateList<RatingChipsModel>,
    count: Int
) {

    // The app language is read once and kept for the lifetime of this composition
    val currentLanguage = remember {
        ComponentHolder.component<DBComponent>().appSettingsStorage().language
    }

    // Chips wrap onto new lines with equal gaps in both directions and are centred on each line,
    // and extra lines are shown rather than cut off.
    FlowRow(
        modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
        overflow = FlowRowOverflow.Visible,
        ) {


        // A null items list renders an empty row; selection is matched with contains, so items
        // whose models are equal show as selected together.
        items?.forEach { reasonItem ->
            val isSelected = reasonList.contains(reasonItem)
            // Padding comes after clickable in the chain, so the whole chip, side padding
            // included, takes taps, while clip comes before clickable so the press ripple keeps
            // the rounded outline.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .height(32.dp)
                    .border(1.dp, CircleTheme.colors.greyBorder,
                        CircleTheme.shapes.circle)
                    .background(if (isSelected) CircleTheme.colors.black else CircleTheme.colors.white)
                    .clickable {
                        // The branch uses the isSelected value read at composition time, and an
                        // item is only added when absent, so this row never puts the same item in
                        // the list twice.
                        if (isSelected) {
                            reasonList.remove(reasonItem)
                        } else {
                            reasonList.add(reasonItem)
                        }
                    }
                    .padding(
                        start =
                        CircleTheme.spacings.space5x,
                        end =
                        CircleTheme.spacings.space5x
                    ),

                contentAlignment = Alignment.Center
            ) {
                // Any language other than Arabic falls back to the English label; the text colour
                // inverts with the background, so selected chips show white text on black.
                Text(
                    text = if(currentLanguage == AppSettingsLanguageCode.AR)
                        reasonItem.arabic
                    else reasonItem.english,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = if(isSelected) CircleTheme.colors.white else CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodySmBold
                )

            }
        }

    }
}

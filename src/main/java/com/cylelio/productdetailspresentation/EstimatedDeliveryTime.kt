/*
 * Renders one horizontal row with an icon, a fixed estimated-delivery label and a value text, left
 * to right and vertically centred. The value is chosen from the nullable delivery slot model and
 * cached with remember. Spacing, colours and typography all come from the CircleTheme values.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatDeliverySlot
import com.cylelio.models.SingleDeliverySlotModel

/**
 * Context is a parameter because the remembered calculation is not a composable scope, so
 * stringResource cannot be called there and context.getString is used instead.
 */
@Composable
fun EstimatedDeliveryTime(
    modifier: Modifier = Modifier,
    model: SingleDeliverySlotModel?,
    context: Context
) {
    // Computed when this first enters composition, and again whenever a different model or context
    // is passed on a later recomposition.
    val displayText = remember(model, context) {
        // A null model means there is no slot, so the closed string is shown instead of a
        // formatted time.
        if (model == null) {
            context.getString(R.string.closed)
        } else {
            // Only the slot's date and the start of its delivery period are passed in, so the end
            // of the period never appears in the text.
            formatDeliverySlot(model.date, model.deliveryPeriod.from, context)
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = CircleTheme.spacings.space5x),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_share),
            contentDescription = "",
            modifier = Modifier
                .size(15.dp),
            tint = CircleTheme.colors.primary
        )

        // The space3x padding on both sides gives the gap between the icon, this label and the
        // value text.
        Text(
            text = stringResource(R.string.est_time_of_delivery),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space3x,
                    end = CircleTheme.spacings.space3x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.body1
        )

        // The value is tinted primary, unlike the black label, so it stands apart within the same
        // body1 style.
        Text(
            text = displayText,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.body1
        )
    }
}

/*
 * Holds the address form's field hints and button labels as composable lambdas in a singleton
 * object. Each lambda is built once, when the object is first used, so callers pass the same
 * instance on every recomposition.
 */
package com.cylelio.addaddresspresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.Hint

object AddressDetailsScreenSingletons {
    /**
     * Each hint lambda only passes its string resource id to Hint.
     */
    val streetHint: @Composable () -> Unit = {
        Hint(R.string.street)
    }

    val blockHint: @Composable () -> Unit = {
        Hint(R.string.block)
    }

    val houseBuildingHint: @Composable () -> Unit = {
        Hint(R.string.house_building)
    }

    val apartmentHint: @Composable () -> Unit = {
        Hint(R.string.appartment)
    }

    val floorHint: @Composable () -> Unit = {
        Hint(R.string.floor)
    }

    val additionalDirectionsHint: @Composable () -> Unit = {
        Hint(R.string.additional_directions)
    }

    val addressNickNameHint: @Composable () -> Unit = {
        Hint(R.string.address_nick_name)
    }

    val phoneNumberHint: @Composable () -> Unit = {
        Hint(R.string.phone_number)
    }

    /**
     * The RowScope receiver lets this run only where a RowScope is in scope, such as a row-based
     * button content slot. The text keeps its own size and gets equal start and end spacing.
     */
    val adjustPinButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.adjust_pin),
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.buttonSmall
        )
    }

    /**
     * Unlike the adjust pin label, this sets no padding, size or alignment, so its container
     * decides the layout.
     */
    val changeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.change),
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.buttonSmall
        )
    }
}

package com.cylelio.cui_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
object ComposableSingletonsCircleAddressAndTimeHeaderKt {
    /**
     * Fixed sample data for showing the header; the change-address callback does nothing and
     * isEmpty is false, so that state is what renders.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CircleAddressAndTimeHeader(
            modifier = Modifier,
            params = CircleAddressAndTimeHeader.Params(
                addressName = "10 f, Sample Street",
                addressInfo = "Sweet Home",
                googleAddress = "google address name and info",
                areaName = "Area Name",
                timeInMins = 10,
                onClick = {},
                isEmpty = false,
            ),
        )
    }
}

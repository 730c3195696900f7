package com.cylelio.cui_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
object `ComposableSingletons$CircleAddressAndTimeHeaderKt` {
    /**
     * Fixed sample data for showing the header; the change-address callback does nothing and
     * isChoosenThePlace is false, so that state is what renders.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CircleAddressAndTimeHeader(
            modifier = Modifier,
            props = CircleAddressAndTimeHeader.Params(
                firstAddressComponent = "10 f, Sample Street",
                secondAddressComponent = "Sweet Home",
                googleAddressName = "google address name and info",
                areaName = "Area Name",
                timeMinutesHourPassed = 10,
                onClickChangeAddress = {},
                isChoosenThePlace = false,
            ),
        )
    }
}

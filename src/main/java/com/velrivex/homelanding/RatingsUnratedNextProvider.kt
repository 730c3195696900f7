/*
 * Exposes the view model state's next unrated order as a no-argument function, reading the state
 * afresh at each call.
 */
package com.velrivex.homelanding

import androidx.compose.runtime.State

import com.cylelio.models.orders.RatingsUnratedNextModel

class RatingsUnratedNextProvider(private val state: State<HomeScreenViewModel.State>) : () -> RatingsUnratedNextModel?{
    override fun invoke(): RatingsUnratedNextModel?= state.value.ratingsUnratedNextModel
}

/*
 * Waits one second, clears the enabled flag so the prompt fires once, then calls showInAppReview
 * on any activity, unless the thanking view shows.
 */
package com.velrivex.homelanding

import android.app.Activity

import androidx.compose.runtime.MutableState

suspend fun rateOnStorePrompt(
    isThankingViewShown: Boolean,
    isRateOnStoreEnabled: MutableState<Boolean>,
    activity: Activity?,
) {
    if (!isThankingViewShown && isRateOnStoreEnabled.value) {
        kotlinx.coroutines.delay(1000)
        isRateOnStoreEnabled.value = false
        activity?.showInAppReview()
    }
}

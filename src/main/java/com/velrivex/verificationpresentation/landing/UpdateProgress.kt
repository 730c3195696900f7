/*
 * Mirrors the view state's refreshing flag onto the GUIUtils progress indicator, showing it while
 * refreshing and hiding it otherwise.
 */
package com.velrivex.verificationpresentation.landing

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.State

import com.cylelio.cui.utils.GUIUtils

internal fun updateProgress(
    context: Context,
    viewState: State<MainAuthLandingLoginVM.ViewState>
) {
    if (MainLandingStates.current(viewState).refreshing) {
        // The cast needs an Activity context, and any other Context throws ClassCastException.
        GUIUtils.showProgress(context as Activity)
    } else
        GUIUtils.hideProgress()
}

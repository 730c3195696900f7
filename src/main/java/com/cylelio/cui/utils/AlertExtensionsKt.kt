/*
 * Extension functions turn an Alerter builder into three preset banners: a short centred error, a
 * persistent error with a retry-style button, and an item-added confirmation that leads to the
 * cart. Each one chains setters on the same Alerter and ends with show(), so any new setter must
 * go before that final call.
 */
package com.cylelio.cui.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.tapadoo.alerter.Alerter
import com.cylelio.actions.NavigationActions
import com.cylelio.cui.R

/**
 * Duration in milliseconds given to setDuration, so 3_000L is three seconds.
 */
const val ALERTER_ANIMATION_PERIOD = 3_000L

fun Alerter.showError(errorMessage: String) {
    setText(errorMessage)
        .setContentGravity(Gravity.CENTER)
        .setBackgroundColorRes(R.color.errorColor)
        .enableSwipeToDismiss()
        .setDuration(ALERTER_ANIMATION_PERIOD)
        .show()
}

fun Alerter.showErrorSticky(
    errorTitle: String,
    errorMessage: String,
    refreshBtn: String,
    onClick: View.OnClickListener
) {
    // Infinite duration keeps this banner on screen, so the button passed as onClick is the user's
    // way to act on it.
    setText(errorMessage)
        .setTitle(errorTitle)
        .setContentGravity(Gravity.START)
        .setBackgroundColorRes(R.color.errorColor)
        .addButton(refreshBtn, onClick = onClick)
        .enableInfiniteDuration(true)
        .setDuration(ALERTER_ANIMATION_PERIOD)
        .show()
}

fun Alerter.showItemAdded(context: Context) {
    setText(context.getString(R.string.item_added))
        .setContentGravity(Gravity.CENTER)
        .enableVibration(true)
        .setBackgroundColorRes(R.color.colorAddToCart)
        .setIcon(R.drawable.ic_check_black_24dp)
        .addButton(context.getString(R.string.view_cart)) {
            // The button and a tap on the banner body both start the cart activity through the
            // same intent.
            context.startActivity(
                NavigationActions
                    .getStartIntentForCartActivity(context)
            )
        }
        .enableSwipeToDismiss()
        .setDuration(ALERTER_ANIMATION_PERIOD)
        .setOnClickListener {
            context.startActivity(
                NavigationActions
                    .getStartIntentForCartActivity(context)
            )
        }
        .show()
}

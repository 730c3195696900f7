/*
 * Helpers that give an activity's status bar a white background with dark icons, or reset a view's
 * system UI flags.
 */
package com.cylelio.baseactivitypresentation

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cylelio.cui.R

fun changeStatusBarColor(activity: AppCompatActivity) {
    val window = activity.window
    // Translucent status must be cleared and bar backgrounds drawn, or statusBarColor has no
    // effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(activity, R.color.colorWhite)
    // Assignment replaces all other visibility flags on the decor view.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun changeStatusBarIconsColor(activity: AppCompatActivity, view: View) {
    // VISIBLE is zero, so this clears every flag, including the light status bar one.
    view.systemUiVisibility =  View.SYSTEM_UI_FLAG_VISIBLE
}

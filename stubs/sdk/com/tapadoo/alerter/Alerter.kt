// Stand-in for Alerter (com.tapadoo.alerter), which no registry serves. Written from the app's calls
// (AlertExtensionsKt, AddressesActivity, ResetPasswordActivity, SkusListFragment, TrackOrderActivity): shows its icon,
// title, text and buttons as a banner at the top of the activity, then takes it away after its duration.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A banner given no background colour stays transparent in this stub, where Alerter fills it with
 * its default colour, and the banner appears and leaves at once, without Alerter's slide
 * animation.
 */
class Alerter private constructor(private val activity: Activity) {
    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var contentGravity = Gravity.START
    private var backgroundColorRes = 0
    private var iconRes = 0
    private var duration = 3000L
    private var infiniteDuration = false
    private var onClickListener: View.OnClickListener? = null
    private val buttons = mutableListOf<Pair<String, View.OnClickListener>>()

    fun setTitle(title: CharSequence) = apply { this.title = title }

    fun setText(text: CharSequence) = apply { this.text = text }

    fun setContentGravity(gravity: Int) = apply { contentGravity = gravity }

    fun setBackgroundColorRes(colorRes: Int) = apply { backgroundColorRes = colorRes }

    fun setIcon(iconRes: Int) = apply { this.iconRes = iconRes }

    fun setDuration(duration: Long) = apply { this.duration = duration }

    fun enableInfiniteDuration(infiniteDuration: Boolean) = apply { this.infiniteDuration = infiniteDuration }

    /**
     * The banner goes away after its duration; swiping is not modelled.
     */
    fun enableSwipeToDismiss() = this

    /**
     * No vibration here.
     */
    fun enableVibration(vibrate: Boolean) = this

    fun addButton(text: String, onClick: View.OnClickListener) = apply { buttons.add(text to onClick) }

    fun setOnClickListener(onClickListener: View.OnClickListener) = apply { this.onClickListener = onClickListener }

    /**
     * Puts the banner over the activity's content, in place of one shown before.
     */
    fun show(): View {
        val decor = activity.window.decorView as ViewGroup
        decor.findViewWithTag<View>(TAG)?.let { decor.removeView(it) }

        val banner = LinearLayout(activity).apply {
            tag = TAG
            gravity = Gravity.CENTER_VERTICAL
            if (backgroundColorRes != 0) setBackgroundColor(activity.getColor(backgroundColorRes))
            onClickListener?.let { setOnClickListener(it) }
        }
        if (iconRes != 0) {
            banner.addView(ImageView(activity).apply { setImageResource(iconRes) })
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = contentGravity
        }
        title?.let { content.addView(TextView(activity).apply { text = it; gravity = contentGravity }) }
        text?.let { content.addView(TextView(activity).apply { text = it; gravity = contentGravity }) }
        buttons.forEach { (label, onClick) ->
            content.addView(Button(activity).apply { text = label; setOnClickListener(onClick) })
        }
        banner.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        decor.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        if (!infiniteDuration) {
            banner.postDelayed({ decor.removeView(banner) }, duration)
        }
        return banner
    }

    companion object {
        private const val TAG = "alerter"

        fun create(activity: Activity) = Alerter(activity)
    }
}

/*
 * View extensions that animate showing and hiding. hide and show slide a view down and fade it,
 * then undo both. enterReveal and exitReveal run a circular reveal centred on a bottom corner
 * picked from the selected language. exitReveal disables the view while it runs, then makes it
 * invisible and enabled again when it ends.
 */
package com.cylelio.cui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.max

fun View.hide() {
    // translationY is in pixels, so the view moves 1000 px down whatever its height. Alpha 0.2
    // leaves it faintly visible. The 600 ms duration applies only here, and show() keeps the
    // default.
    this.animate().translationY(1000F)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(600)
        .alpha(0.2f)
}

fun View.show() {
    // Restores both translationY and alpha after hide().
    animate().translationY(0f).alpha(1f)
}

fun View.enterReveal(duration: Int = 300, selectedLang: Int) {
    // language 0 reveals from the right edge, others from the left
    val x: Int = if (selectedLang == 0) width else 0
    // Using height as y puts the circle's centre on the bottom edge.
    val y: Int = height
    // The diagonal is the farthest distance from a corner, so a 300x400 view gets a radius of 500.
    val finalRadius = Math.hypot(this.width.toDouble(), this.height.toDouble()).toInt()
    val anim = ViewAnimationUtils.createCircularReveal(this, x, y, 0f, finalRadius.toFloat())
    anim.duration = duration.toLong()
    anim.addListener(object : AnimatorListenerAdapter() {
    })
    // The view is made visible before start so the reveal is drawn from its first frame.
    visibility = View.VISIBLE
    anim.start()
}

fun View.exitReveal(duration: Int = 300, selectedLang: Int) {
    isEnabled = false
    // language 0 collapses toward the right edge, others toward the left
    val x: Int = if (selectedLang == 0) width else 0
    val y: Int = height
    // The start radius is the larger side, so a 300x400 view starts at 400.
    val initialRadius = max(this.width, this.height)
    val anim = ViewAnimationUtils.createCircularReveal(this, x, y, initialRadius.toFloat(), 0f)
    anim.duration = duration.toLong()
    // Setting INVISIBLE at the end hides the view but keeps its space in the layout.
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            this@exitReveal.visibility = View.INVISIBLE
        }
    })

    // An Animator also calls onAnimationEnd after a cancel, so this listener re-enables the view
    // in that case too.
    anim.addListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            isEnabled = true
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })

    anim.start()
}

/*
 * Loads images into an ImageView with Glide using fit-center scaling, a crossfade and RGB_565
 * decoding. It also clears any load on that view.
 */
package com.cylelio.cui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.showImage(imageURl: String?, placeHolder: Int? = null) {
    Glide.with(context).load(imageURl)
        .fitCenter()
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(requestOption)
        .also {
            // The placeholder is applied only when a resource id is passed.
            placeHolder?.let { res -> it.placeholder(res) }
        }.into(this)
}

fun ImageView.clear() {
    Glide.with(context)
        .clear(this)
}

// the request option
private val requestOption = RequestOptions().format(
    DecodeFormat.PREFER_RGB_565
)

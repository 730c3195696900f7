/*
 * A span that applies a given Typeface when text is measured and when it is drawn. When the
 * previous typeface had bold or italic and the new one lacks it, the span imitates that style on
 * the paint.
 */
package com.cylelio.cui.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(
        family: String,
        var type: Typeface
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, type)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, type)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int = paint.typeface?.style ?: 0

        // fake keeps the style bits the old face had and the new one lacks. For example, old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 and not 1 = 2, which is ITALIC, so only the skew
        // is faked.
        val fake: Int = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs to look like italic.
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}

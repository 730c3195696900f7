/*
 * Loads the app's regular font resource. The !! throws NullPointerException if ResourcesCompat
 * returns null.
 */
package com.cylelio.cui.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.cylelio.cui.R

object FontUtils {
    fun getRegularFont(context: Context): Typeface {
        return ResourcesCompat.getFont(context, R.font.english_regular)!!
    }
}

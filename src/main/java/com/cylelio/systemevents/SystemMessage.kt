/*
 * Holds a system message as an Int, with an optional Int icon and a tint colour.
 */
package com.cylelio.systemevents

import androidx.compose.ui.graphics.Color

data class SystemMessage(
    val message: Int,
    val icon: Int? = null,
    val iconTint: Color? = null
)

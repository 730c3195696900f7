/*
 * Draws one full-width row of the splash title in white, in the nextBlackItalic family with no
 * extra letter spacing. A LetterSize entry sets its size, and the caller chooses the row's
 * alignment.
 */
package com.cylelio.splashpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.nextBlackItalic

/**
 * Font size of one splash row.
 */
enum class LetterSize(val fontSize: TextUnit) {
    /**
     * L2 is the only entry, so every row drawn through Letter is 60 sp.
     */
    L2(60.sp),
}

// One row of the splash title, in the title font of the splash
@Composable
fun Letter(text: String, size: LetterSize, textAlign: TextAlign) {
    // fillMaxWidth gives textAlign the whole row to work in; a text that only wraps its content
    // would look the same under any alignment.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = CircleTheme.colors.white,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = size.fontSize,
            fontFamily = nextBlackItalic,
            letterSpacing = 0.sp,
        ),
    )
}

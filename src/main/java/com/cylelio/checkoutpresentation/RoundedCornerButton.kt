/*
 * Draws a flat Material button with a 1 dp outline and rounded corners whose content is either a
 * small spinner or centered bold text, plus a design-time preview. The caller supplies the corner
 * radius, border color and click handler, while text and background colors fall back to theme
 * values.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
public fun RoundedCornerButton(
    isCouponApplied: Boolean = false,
    isLoading: Boolean = false,
    text: String,

    textColor: Color = CircleTheme.colors.black,
    backgroundColor: Color = CircleTheme.colors.primary,
    cornerRadius: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    borderColor: Color,
) {

    // Setting default elevation to 0 dp keeps the button flat, so only the border stroke outlines
    // it.
    Button(
        onClick = {
            onClick()
        },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
        ),
        border = BorderStroke(1.dp, borderColor),
        shape = RoundedCornerShape(cornerRadius),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
    ) {
        // The spinner shows only while loading with no coupon applied; for example, isLoading =
        // true with isCouponApplied = true still shows the text.
        if (isLoading && isCouponApplied.not()) {
            // The spinner takes textColor so it matches the label it replaces.
            CircularProgressIndicator(
                modifier = Modifier.size(CircleTheme.spacings.space7x),
                color = textColor,
                strokeWidth = 2.dp,
            )
        } else {
            // The theme's bold body style is kept but its size is fixed at 14 sp with an 18 sp
            // line height.
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdBold.copy(fontSize = 14.sp, lineHeight = 18.sp),
            )
        }
    }
}


@Preview
@Composable
public fun PreviewRoundedCornerButton() {
    // Both flags are false here, so the preview renders the "Apply" label rather than the spinner.
    RoundedCornerButton(
        isCouponApplied = false,
        isLoading = false,
        text = "Apply",
        cornerRadius = CircleTheme.spacings.space8x,
        modifier = Modifier.height(IntrinsicSize.Min),
        onClick = {},
        borderColor = CircleTheme.colors.greyBorder,
    )
}

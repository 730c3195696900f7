/*
 * Renders a checkout coupon box that shows one of two rows: an entry row when no coupon is given
 * or its code is "0", and an applied row that shows the coupon code otherwise. Coupon owns a
 * FocusRequester and a focus flag. It passes both to the entry row, which reports focus changes
 * back so the outer border turns black while the field is focused. Typed text is uppercased and
 * sent up through onCouponChange. Apply only calls onApply when the local text is non-empty, and
 * onApply receives no text, so the caller must keep the code it got from onCouponChange.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R as CUI
import com.cylelio.models.cart.CouponDiscount
import java.util.Locale

/**
 * The caller's modifier is applied once, to the outer Box. Both inner rows get a plain Modifier,
 * so caller sizing does not also reach the row contents.
 */
@Composable
fun Coupon(
    modifier: Modifier = Modifier,
    appliedCoupon: CouponDiscount? = null,
    onCouponChange: (String) -> Unit,
    onRemove: () -> Unit,
    onApply: () -> Unit
) {
    // Remembered so the same requester survives recomposition. It is attached to the Box and, in
    // entry mode, to the text field.
    val focusRequester = remember { FocusRequester() }
    // Only DefaultCoupon's focus callback writes this flag. Its only reader is the border colour
    // below.
    var isFocused by remember { mutableStateOf(false) }
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                CircleTheme.colors.white,
                CircleTheme.shapes.medium
            )
            .border(
                1.dp,
                if (isFocused) CircleTheme.colors.black else CircleTheme.colors.greyBorder,
                CircleTheme.shapes.medium
            )
            .focusRequester(focusRequester = focusRequester)
    ) {
        // A code of "0" is treated as no applied coupon
        if (appliedCoupon != null && appliedCoupon.code != "0") {
            AppliedCoupon(modifier = Modifier, appliedCoupon = appliedCoupon, onRemove = onRemove)
        } else {
            // DefaultCoupon keeps its text in its own remember inside this branch. Showing an
            // applied coupon removes the branch from composition, so after a removal the field
            // starts empty again.
            DefaultCoupon(
                modifier = Modifier,
                onTextChanged = onCouponChange,
                focusRequester = focusRequester,
                onApply = onApply,
                onFocusChanged = { isFocused = it }
            )
        }
    }
}

/**
 * A fixed 60dp row: leading space, icon, coupon code taking the leftover width, a thin divider and
 * a Remove button.
 */
@Composable
private fun AppliedCoupon(
    modifier: Modifier = Modifier,
    appliedCoupon: CouponDiscount,
    onRemove: () -> Unit
) {
    Row(
        modifier
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
        Icon(
            painterResource(CUI.drawable.ic_coupon_applied),
            contentDescription = "check mark",
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
        // weight(1f, true) makes the code fill whatever width the fixed-size items leave, which
        // pushes the divider and button to the end of the row.
        Text(
            appliedCoupon.code,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true)
                .padding(
                    start = CircleTheme.spacings.space4x,
                    top = CircleTheme.spacings.space2x,
                    end = CircleTheme.spacings.space4x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdRegular.copy(
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )
        // This divider is built from the modifier parameter, not a fresh Modifier. Anything passed
        // into AppliedCoupon therefore styles both the Row and this divider.
        Spacer(
            modifier
                .height(25.dp)
                .width(1.dp)
                .background(CircleTheme.colors.greyBorder)
        )
        // No local state changes here. The row stays visible until the caller passes null or a
        // coupon with code "0".
        TextButton(
            onClick = { onRemove() },
            Modifier
                .padding(horizontal = CircleTheme.spacings.space4x)
                .wrapContentHeight()
                .wrapContentHeight()
        ) {
            Text(
                "REMOVE".uppercase(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodySmBold,
            )
        }
    }
}

@Composable
private fun DefaultCoupon(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    onTextChanged: (String) -> Unit,
    onApply: () -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // This may be null when no software keyboard controller is available, hence the safe call in
    // onDone. The Done key only hides the keyboard and never calls onApply.
    val keyboardController = LocalSoftwareKeyboardController.current
    val couponCodePlaceholder = ""
    // Holds the text plus cursor and selection, so edits keep the caret where the user typed.
    var textFieldState by remember {
        mutableStateOf(TextFieldValue(couponCodePlaceholder))
    }

    Row(
        modifier
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The field shows the text uppercased in the default locale, and the state keeps that same
        // uppercased text, which is what onTextChanged receives.
        OutlinedTextField(
            value = textFieldState.copy(
                text = textFieldState.text.uppercase(Locale.getDefault())
            ),
            onValueChange = remember(onTextChanged) {
                {
                    // For example, typing "save10" stores "SAVE10". The selection is copied from
                    // the typed value, so it is unchanged by uppercasing.
                    textFieldState = it.copy(text = it.text.uppercase(Locale.getDefault()))
                    // This reads the state just assigned, so the callback sees the uppercased
                    // text, not the raw input.
                    onTextChanged(textFieldState.text)
                }
            },
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentHeight()
                .weight(1f, true)
                .focusRequester(focusRequester = focusRequester)
                .animateContentSize()
                .onFocusChanged {
                    // The field's own borders are transparent, so this report is what lets Coupon
                    // draw the focus outline on the surrounding Box.
                    onFocusChanged(it.isFocused)
                },
            enabled = true,
            textStyle = CircleTheme.newTypography.bodyMdRegular,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = CircleTheme.colors.transparent,
                cursorColor = CircleTheme.colors.primary,
                focusedBorderColor = CircleTheme.colors.transparent,
                unfocusedBorderColor = CircleTheme.colors.transparent,
            ),
            placeholder = {
                Text(
                    "Enter a coupon code",
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            singleLine = true
        )

        Spacer(
            modifier
                .height(25.dp)
                .width(1.dp)
                .background(CircleTheme.colors.greyBorder)
        )

        // The lambda is rebuilt only when onApply changes. It reads textFieldState through the
        // delegate at click time, so it sees the latest text.
        TextButton(
            onClick = remember(onApply) {
                {
                    // Only the empty case is blocked. Whitespace such as " " is not empty and
                    // still triggers onApply.
                    if (textFieldState.text.isNotEmpty()) {
                        onApply()
                    }
                }
            },
            Modifier
                .padding(horizontal = CircleTheme.spacings.space4x)
                .wrapContentHeight()
                .wrapContentHeight()
        ) {
            // Uppercasing turns the label into "APPLY".
            Text(
                "Apply".uppercase(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodySmBold
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun CouponPreviewActive() {
    // Passes null for appliedCoupon, so this preview shows the entry row with its placeholder.
    Coupon(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(), null, {}, {}, {})
}

@Preview(showSystemUi = true)
@Composable
fun CouponPreviewDefault() {
    // Passes a CouponDiscount built from "ABCSDFD", which is non-null and not "0", so this preview
    // shows the applied row.
    Coupon(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(), CouponDiscount("ABCSDFD"), {}, {}, {})
}

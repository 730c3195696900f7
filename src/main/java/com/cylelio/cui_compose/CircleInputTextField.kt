/*
 * Renders a themed outlined text field with an animated one-line error message under it, plus a
 * small grey hint text. The caller owns the text and gets each edit through onValueChange. The
 * field tracks its own focus so it can call onFocusLost once per loss of focus. A non-null errorId
 * turns the unfocused border red and shows the message.
 */
package com.cylelio.cui_compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * errorId is a string resource id; null means no error, which hides the message and restores the
 * grey border.
 */
@Composable
fun CircleInputTextField(
    modifier: Modifier,
    controlModifier: Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    errorId: Int? = null,
    focusRequester: FocusRequester,
    controller: SoftwareKeyboardController?,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,

    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    onFocusLost: (() -> Unit)? = null
) {

    // Holds the focus state from the previous callback, so a true-to-false change can be told
    // apart from a field that was never focused.
    var isFocused by remember { mutableStateOf(false) }

    Column(modifier = modifier.wrapContentHeight().fillMaxWidth()) {

        // Only the unfocused border reacts to errorId, because the focused border is always black.
        // An error is therefore shown in the border only while the field is unfocused; the message
        // below shows either way.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = CircleTheme.colors.black,
            backgroundColor = CircleTheme.colors.white,
            cursorColor = CircleTheme.colors.black,
            focusedBorderColor = CircleTheme.colors.black,
            unfocusedBorderColor =
            if (errorId != null) CircleTheme.colors.secondaryRed else CircleTheme.colors.greyBorder
        )

        // isError is fixed to false, so Material's own error colours are never used and errors
        // come only from colors and the message. Only the Done key action is handled. The keyboard
        // hides only when the caller passes ImeAction.Done instead of the default Next.
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = controlModifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Validate when the field loses focus
                    if (isFocused && !it.isFocused) {
                        // Runs only on a focused-to-unfocused change. The initial unfocused
                        // callback, with isFocused still false, does not call it.
                        onFocusLost?.invoke()
                    }
                    // Assigned after the check so that the check above compares against the
                    // previous state.
                    isFocused = it.isFocused
                },
            enabled = enabled,
            readOnly = false,
            textStyle = CircleTheme.newTypography.bodyMdRegular,
            label = label,
            placeholder = placeholder,
            isError = false,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = { controller?.hide() }),
            singleLine = singleLine,
            shape = CircleTheme.shapes.medium,
            colors = colors
        )
        // The message fades in and out as errorId switches between null and a resource id.
        AnimatedVisibility(visible = errorId != null) {
            // The resource id is resolved to text through stringResource and cut to one line with
            // an ellipsis.
            errorId?.let {
                // Error with message sub-part
                Text(
                    text = stringResource(it),
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space5x)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.secondaryRed,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CircleTheme.newTypography.bodySmRegular
                )
            }
        }
    }
}

/**
 * Shows a hint from a string resource id in grey, one line, ellipsized.
 */
@Composable
fun Hint(hint: Int?) {
    // A null hint composes nothing, so callers can pass an optional id directly.
    hint?.let {
        Text(
            text = stringResource(it),
            color = CircleTheme.colors.greyText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CircleTheme.newTypography.bodyMdRegular
        )
    }
}

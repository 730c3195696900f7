/*
 * Renders a password input with a show/hide toggle and an optional error line below it, both taken
 * from string resource ids. The caller owns the text: each keystroke goes out through
 * updatePassword, and the field shows whatever password is passed back in. Two pieces of local
 * state drive the rest. The focus flag picks the background colour and triggers validation when
 * the field loses focus. The visibility flag switches between masked and plain text and picks the
 * toggle's label.
 */
package com.cylelio.cui_compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * A password field whose placeholder and error are string resource ids. A null placeholder shows
 * no label, and a null error hides the error line.
 */
@Composable
fun CircleInputPasswordField(
    modifier: Modifier,
    password: String,
    updatePassword: (String) -> Unit,
    placeholder: Int?,
    error: Int?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    runValidation: (() -> Unit)? = null,
) {
    // Starts false, so the first focus callback (unfocused) cannot look like a focus loss and run
    // validation. remember keeps the flag across recompositions but not across a configuration
    // change.
    var isFocused by remember { mutableStateOf(false) }
    // Shared by the trailing toggle, which flips it, and by visualTransformation, which reads it.
    // So a single tap both reveals the text and relabels the toggle.
    var isPasswordShown by remember { mutableStateOf(false) }

    // The caller's modifier sizes and places this Column only. The field and the error line each
    // build their own Modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // isError is fixed to false, so Material's own error styling never applies. The error
        // state shows only through the unfocused border colour and the text line below.
        OutlinedTextField(
            value = password,
            onValueChange = { updatePassword(it) },
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(CircleTheme.colors.white)
                .animateContentSize()
                .onFocusChanged {
                    // Validate when the field loses focus
                    if (isFocused) {
                        // Validation runs only on a focused-to-unfocused transition. For example,
                        // tapping in gives false→true with no call, and tapping elsewhere gives
                        // true→false, which invokes runValidation once. A null runValidation makes
                        // this a no-op.
                        if (!it.isFocused) {
                            runValidation?.invoke()
                        }
                    }
                    // This must come after the check above. Updating first would overwrite the
                    // previous value, and a focus loss could no longer be detected.
                    isFocused = it.isFocused
                },
            enabled = enabled,
            textStyle = CircleTheme.typography.body1,
            label = {
                placeholder?.let { hintId ->
                    Text(
                        text = stringResource(id = hintId),
                        color = CircleTheme.colors.greyText,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = CircleTheme.typography.body2
                    )
                }
            },
            placeholder = {},
            trailingIcon = {
                Text(
                    text = stringResource(id = if (isPasswordShown) R.string.hide else R.string.show),
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable { isPasswordShown = !isPasswordShown }
                        .padding(start = CircleTheme.spacings.space2x, end = CircleTheme.spacings.space5x),
                    style = CircleTheme.typography.body1,
                    textDecoration = TextDecoration.Underline,
                    color = CircleTheme.colors.black
                )
            },
            isError = false,
            visualTransformation = if (isPasswordShown) {
                // Shows the raw characters while the toggle is in the shown state.
                VisualTransformation.None
            } else {
                // Masks every character, so the field shows one bullet per typed character while
                // the stored password stays unchanged.
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = singleLine,
            shape = CircleTheme.shapes.medium,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = when {
                    // A focused field gets a white background and an unfocused one a grey
                    // background. The background modifier above already paints white behind it.
                    isFocused -> CircleTheme.colors.white
                    else -> CircleTheme.colors.greyBackground
                },
                cursorColor = CircleTheme.colors.primary,
                focusedBorderColor = CircleTheme.colors.primary,
                unfocusedBorderColor = when {
                    // The focused border is always primary, even when an error is set. Red appears
                    // only once focus leaves the field.
                    error != null -> CircleTheme.colors.secondaryRed
                    else -> CircleTheme.colors.greyBorder
                }
            )
        )
        // Visibility follows error being non-null, so setting or clearing the resource id animates
        // the line in or out.
        AnimatedVisibility(
            visible = error != null
        ) {
            // The let is needed because stringResource takes a non-null id. With a null error,
            // nothing is drawn inside the animated block.
            error?.let { errorId ->
                Text(
                    text = stringResource(id = errorId),
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space5x)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.secondaryRed,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}

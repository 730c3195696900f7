/*
 * A rounded, single-line search box whose text is owned entirely by the caller: it shows `query`
 * and reports edits through `updateQuery` instead of keeping text state of its own. The trailing
 * icon switches between a clickable clear button and a plain search glyph, depending on whether
 * `query` is empty. Pressing the keyboard's search action hides the soft keyboard, then hands the
 * current `query` to `addToRecentSearch`. Focus is controlled from outside through
 * `focusRequester`, so the caller decides when the field takes focus.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * `hint` is a string resource ID with a default, so callers only pass it to change the placeholder
 * text. Every other parameter must be supplied, including `modifier`, which has no default.
 */
@Composable
fun CircleSearchField(
    modifier: Modifier,
    @StringRes hint: Int = R.string.what_are_you_looking_for,
    query: String,
    updateQuery: (String) -> Unit,
    addToRecentSearch: (String) -> Unit,
    focusRequester: FocusRequester
) {
    // The controller can be null when no soft-keyboard controller is available, which is why
    // `onSearch` calls `hide()` through `?.`. The search action then records `query`, the value
    // last passed in by the caller, not text held inside the field.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The caller's `modifier` is applied first, then full width and wrapped height are added after
    // it. The field's children are centred vertically in the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order sets the look: the field is fixed at 55dp tall and full width, the white
        // background is drawn first, and the 1dp grey circle-shaped border is drawn over it.
        // `animateContentSize` animates size changes of the field.
        TextField(
            value = query, onValueChange = { newQuery ->
                if (newQuery != query) {
                    // Only text that differs from the current `query` is forwarded. For example,
                    // with `query` "cat", a callback carrying "cat" again is dropped, while "cats"
                    // reaches `updateQuery`.
                    updateQuery(newQuery)
                }
            }, modifier = Modifier
                .height(55.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(
                    color = CircleTheme.colors.white,
                )
                .border(
                    width = 1.dp,
                    color = CircleTheme.colors.greyBorder,
                    shape = CircleTheme.shapes.circle
                )
                .animateContentSize(),
            shape = CircleTheme.shapes.circle,
            textStyle = CircleTheme.newTypography.bodyLgRegular,
            singleLine = true,
            placeholder = {
                Text(
                    text = stringResource(id = hint),
                    color = CircleTheme.colors.greyText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CircleTheme.newTypography.bodyLgRegular,
                )
            },
            trailingIcon = {
                val hasText = query.isNotEmpty()
                if (hasText) {
                    // The clear icon shows only while query is non-empty. Clearing calls
                    // updateQuery("") directly rather than going through onValueChange, so the
                    // caller's state is emptied even when the field is unfocused. Unspecified tint
                    // keeps the drawable's own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.clear_search_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp)
                            .clickable {
                                // `clickable` comes before `padding`, so the whole 25dp box
                                // responds to taps. The icon's drawing area is inset by `space1x`
                                // on each side.
                                updateQuery("")
                            }
                            .padding(CircleTheme.spacings.space1x),
                        // No tint
                        tint = Color.Unspecified
                    )
                } else {
                    // The search glyph is 20dp and takes no taps. It has no `tint` argument, so it
                    // uses the default icon colour rather than the drawable's own colours.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.new_search_icon,
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                    )
                }
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = CircleTheme.colors.white,
                cursorColor = CircleTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                leadingIconColor = CircleTheme.colors.primary
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
                addToRecentSearch(query)
            })

        )

    }
}

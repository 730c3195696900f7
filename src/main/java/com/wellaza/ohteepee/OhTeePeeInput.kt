/*
 * Draws a one-time-code input as a row of cells on top of a single BasicTextField. The keyboard,
 * focus and editing all belong to that field, and the cells are only its decoration. The caller
 * owns the state and passes it back as value. The value is sanitised both when it comes in and on
 * each edit. The field asks for focus once, when first composed. Each cell gets its style and
 * cursor from the error flag, the focus state and the current code length.
 */
package com.wellaza.ohteepee

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.wellaza.ohteepee.utils.EMPTY
import com.wellaza.ohteepee.utils.conditional
import com.wellaza.ohteepee.utils.requestFocusSafely

/**
 * A code input of config.numberOfCharacters cells fed by one hidden text field. Only digits are
 * kept, at most one per cell. onValueChange gets the new code and whether every cell is filled.
 */
@Composable
fun OhTeePeeInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String, Boolean) -> Unit,
    config: OhTeePeeConfigurations,
    isError: Boolean = false,
) {
    val numberOfCharacters = config.numberOfCharacters
    // The incoming value is sanitised too, so a caller's "12a34" in a four-cell input is drawn as
    // "1234".
    val code = value.filter { it.isDigit() }.take(numberOfCharacters)
    val focusRequester = remember { FocusRequester() }
    // Set by onFocusChanged below; it decides which cell gets the focused style and the cursor.
    var isFocused by remember { mutableStateOf(false) }

    // The Unit key makes this run once per entry into composition, so focus is requested when the
    // input appears, not on recompositions.
    LaunchedEffect(Unit) {
        focusRequester.requestFocusSafely()
    }

    // The selection is rebuilt at the end of the code on each composition, so the cursor can't sit
    // inside the code and typing appends.
    BasicTextField(
        value = TextFieldValue(code, TextRange(code.length)),
        onValueChange = { newValue ->
            val newCode = newValue.text.filter { it.isDigit() }.take(numberOfCharacters)
            if (newCode != code) {
                // Reached only when filtering changed the code, so a letter, or a fifth digit in a
                // four-cell input, is not reported. With "123" shown, typing 4 reports ("1234",
                // true).
                onValueChange(newCode, newCode.length == numberOfCharacters)
            }
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused = it.isFocused },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Draws one cell for each configured character even when fewer digits are typed;
                // cells past the code show an empty string.
                repeat(numberOfCharacters) { index ->
                    if (index > 0) {
                        ComposableSingletonsOhTeePeeInputKt.lambda_1(this, index)
                    }
                    // Error wins over focus. The focused style goes to index code.length, the next
                    // cell to fill, so with "12" typed the third cell is focused. When all cells
                    // are full, no index equals code.length, and no cell gets the focused style or
                    // the cursor.
                    val cell = when {
                        isError -> config.ifCellErrored
                        isFocused && index == code.length -> config.focusedCell
                        else -> config.unfocusedCell
                    }
                    OhTeePeeCell(
                        character = code.getOrNull(index)?.toString() ?: String.EMPTY,
                        cell = cell,
                        modifier = config.modifier,
                        showCursor = isFocused && index == code.length,
                        cursorColor = config.cursorColor,
                    )
                }
            }
        },
    )
}

/**
 * Draws one cell: the background, then the border, both in the cell's shape, with the character
 * and a 1 by 20 dp bar stacked in the centre. The bar is always laid out and gets cursorColor
 * through conditional when showCursor is true.
 */
@Composable
private fun OhTeePeeCell(
    character: String,
    cell: OhTeePeeCellConfiguration,
    modifier: Modifier,
    showCursor: Boolean,
    cursorColor: Color,
) {
    // config.modifier comes first, so any size it sets, such as the example's 48 dp, is the cell's
    // size before background and border are drawn.
    Box(
        modifier = modifier
            .background(cell.backgroundColor, cell.cellShape)
            .border(cell.borderWidth, cell.borderColor, cell.cellShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = character, style = cell.textStyle, textAlign = TextAlign.Center)
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(20.dp)
                .conditional(showCursor) { background(cursorColor) }
        )
    }
}

/*
 * Shows the smallest use of OhTeePeeInput: a four-cell input whose state is a remembered string
 * that onValueChange overwrites, ignoring the completion flag. One base cell style is copied to
 * make the focused style with a black border and the error style with a red border. Every cell is
 * 48 dp square.
 */
package com.wellaza.ohteepee.example

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.wellaza.ohteepee.OhTeePeeDefaults
import com.wellaza.ohteepee.OhTeePeeInput
import com.wellaza.ohteepee.utils.EMPTY

/**
 * A four-cell input that keeps its own value.
 */
@Composable
fun BasicOhTeePeeExample() {
    // The input draws only the value passed to it, so without this state and the write-back below,
    // typed digits would never appear.
    var otpValue by remember { mutableStateOf(String.EMPTY) }
    val cell = OhTeePeeDefaults.cellConfiguration(
        cellShape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        borderColor = Color.Gray,
        borderWidth = 1.dp,
        textStyle = TextStyle.Default,
    )
    OhTeePeeInput(
        value = otpValue,
        onValueChange = { newValue, _ -> otpValue = newValue },
        config = OhTeePeeDefaults.inputConfiguration(
            numberOfCharacters = 4,
            unfocusedCell = cell,
            focusedCell = cell.copy(borderColor = Color.Black),
            disableOTPCell = cell,
            ifCellErrored = cell.copy(borderColor = Color.Red),
            modifier = Modifier.size(48.dp),
            cursorColor = Color.Black,
        ),
    )
}

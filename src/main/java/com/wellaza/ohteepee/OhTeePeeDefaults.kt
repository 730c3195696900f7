/*
 * Holds plain configuration values for the code input. One data class describes how a single cell
 * is drawn, and the other describes the whole input. A factory object has two functions that only
 * pass their arguments to the constructors. OhTeePeeInput reads these values to choose a style for
 * each cell and to set the cell count and maximum length. Being data classes, they support copy
 * for variants, as the example does for its focused and error cells.
 */
package com.wellaza.ohteepee

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * How one cell is drawn.
 */
data class OhTeePeeCellConfiguration(
    val cellShape: Shape,
    val backgroundColor: Color,
    val borderColor: Color,
    val borderWidth: Dp,
    val textStyle: TextStyle,
)

/**
 * The whole input: how many cells, the style of a cell in each state, the modifier every cell
 * gets and the cursor colour.
 */
data class OhTeePeeConfigurations(
    val numberOfCharacters: Int,
    val unfocusedCell: OhTeePeeCellConfiguration,
    val focusedCell: OhTeePeeCellConfiguration,
    val disableOTPCell: OhTeePeeCellConfiguration,
    val ifCellErrored: OhTeePeeCellConfiguration,
    val modifier: Modifier,
    val cursorColor: Color,
)

/**
 * Both functions require every argument and add no defaults and no checks.
 */
object OhTeePeeDefaults {

    fun cellConfiguration(
        cellShape: Shape,
        backgroundColor: Color,
        borderColor: Color,
        borderWidth: Dp,
        textStyle: TextStyle,
    ): OhTeePeeCellConfiguration = OhTeePeeCellConfiguration(
        cellShape = cellShape,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        borderWidth = borderWidth,
        textStyle = textStyle,
    )

    /**
     * numberOfCharacters is not validated. OhTeePeeInput uses it as both the cell count and the
     * maximum length, so 0 gives an input that keeps no digits, and a negative value makes take
     * throw IllegalArgumentException.
     */
    fun inputConfiguration(
        numberOfCharacters: Int,
        unfocusedCell: OhTeePeeCellConfiguration,
        focusedCell: OhTeePeeCellConfiguration,
        disableOTPCell: OhTeePeeCellConfiguration,
        ifCellErrored: OhTeePeeCellConfiguration,
        modifier: Modifier,
        cursorColor: Color,
    ): OhTeePeeConfigurations = OhTeePeeConfigurations(
        numberOfCharacters = numberOfCharacters,
        unfocusedCell = unfocusedCell,
        focusedCell = focusedCell,
        disableOTPCell = disableOTPCell,
        ifCellErrored = ifCellErrored,
        modifier = modifier,
        cursorColor = cursorColor,
    )
}

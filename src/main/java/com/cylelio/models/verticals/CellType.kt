/*
 * Lists the three display sizes that DisplayOptions.displaySize can take.
 */
package com.cylelio.models.verticals

enum class CellType {
    BIG,
    NORMAL,
    SMALL,
}

/*
 * Two kinds of vertical, read from and written to the JSON "type" key.
 */
package com.cylelio.models.verticals

enum class VerticalType {
    MULTIPLE_STORES_VERTICAL,
    SINGLE_STORE_VERTICAL
}

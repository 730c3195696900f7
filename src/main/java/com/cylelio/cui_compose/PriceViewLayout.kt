/*
 * Declares two constants, HORIZONTAL and VERTICAL, for a price view's orientation.
 */
package com.cylelio.cui_compose

enum class PriceViewLayout {
    HORIZONTAL,
    VERTICAL
}

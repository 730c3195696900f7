/*
 * Declares a string key exposed through the companion constant ID.
 */
package com.cylelio.checkoutpresentation

interface CircleMapPreview {
    companion object {
        const val ID = "CircleMapPreview"
    }
}

/*
 * Provides a quantity callback that ignores its argument and returns Unit.
 */
package com.cylelio.productdetailspresentation

private object QtyAddItemPreviewUpdate : (Int) -> Unit {
    override fun invoke(quantity: Int): Unit = Unit
}

/*
 * Provides a do-nothing no-argument action, marked for use by previews.
 */
package com.cylelio.productdetailspresentation

//Previews
private object QtyAddItemPreviewAction : () -> Unit {
    override fun invoke(): Unit = Unit
}

/*
 * Maps any item index to no content type, after first reading items[index].
 */
package com.cylelio.checkoutpresentation

import com.cylelio.models.coupons.Item

class IndexedItemContentTypeAlt(private val items: List<Item>) : (Int) -> Any? {
    override fun invoke(index: Int) = items[index].let { null }
}

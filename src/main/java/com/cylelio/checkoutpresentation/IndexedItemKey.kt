/*
 * Turns a key function of index and item into a lookup by index alone over the held item list.
 */
package com.cylelio.checkoutpresentation

import com.cylelio.models.coupons.Item

class IndexedItemKey(private val key: (Int, Item) -> Any, private val items: List<Item>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}

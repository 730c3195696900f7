/*
 * Turns a key function of index and item into a per-index lambda by looking the item up in items.
 */
package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

private class IndexedItemKey(
    private val key: (index: Int, item: BannerModel?) -> Any,
    private val items: List<BannerModel?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}

package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

private class IndexedItemContentType(
    private val items: List<BannerModel?>,
) : (Int) -> Any? {
    // No content type is set; the item is only looked up.
    override fun invoke(index: Int): Any? {
        // Even unused, this lookup throws if index is outside items.
        items[index]
        return null
    }
}

package com.cylelio.models

import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StockMode

/**
 * Fields a promotion item has no value for are filled with zero, false or null, and stock mode is
 * always PER_SKU.
 */
fun PromotionItem.toProduct(): ProductModel {
    return ProductModel(
        id,
        name,
        description,
        0.0,
        0.0,
        null,
        null,
        false,
        null,
        defaultSku,
        assetUrl,
        null,
        null,
        stockAvailable,
        badgeCoupon,
        store,
        productAttributesValues,
        displayTemplate,
        null,
        _skusCount,
        false,
        verticalId,
        0,
        StockMode.PER_SKU,
    )
}

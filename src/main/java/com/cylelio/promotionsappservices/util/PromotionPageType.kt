/*
 * Page types for promotion requests, each carrying its name as value.
 */
package com.cylelio.promotionsappservices.util

enum class PromotionPageType(val value: String) {

    DISCOVERY_PAGE("DISCOVERY_PAGE"),
    CATEGORY("CATEGORY"),
    PRODUCT_PROMOTION("PRODUCT_PROMOTION"),
    STORE_PROMOTION("STORE_PROMOTION");
}

/*
 * Sends cart marketing events to MarketingTracker, filling each payload with the cart count, total
 * and item lists read from CartCache, plus the current currency from AppSettingsStorage. Opening
 * the cart screen reports a cart view, and closing it reports an abandoned cart. Adding an item
 * reports the matching order line's sku details. Deleting forwards only the id. The class keeps no
 * state of its own, so each payload reflects whatever CartCache holds at the moment of the call.
 */
package com.cylelio.cart

import com.cylelio.cui.utils.orZero
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.ItemAddedDeletedCartAnalyticsData
import com.cylelio.marketing.data.model.SkuAnalyticsData
import com.cylelio.models.cart.CartModel
import javax.inject.Inject

class CartMarketingTracker @Inject constructor(
    private val marketingTracker: MarketingTracker,
    private val appSettingsStorage: AppSettingsStorage
) {
    fun onCartScreenOpened() {
        trackCartCartView()
    }

    fun onCartScreenClosed() {
        trackAbandonCart()
    }

    /**
     * Every close is reported as abandonment, whatever the cart holds; an empty item list simply
     * yields three empty name lists.
     */
    private fun trackAbandonCart() {
        marketingTracker.trackAbandonCart(
            CartAnalyticsData(
                cartSize = CartCache.cartCount.value,
                cartValue = CartCache.cartTotal.value,
                cartItems = CartCache.cartItems.value.map { it.productName },
                storeNames = CartCache.cartItems.value.map { it.storeName },
                itemCategories = CartCache.cartItems.value.map { it.categoryName },
                currency = appSettingsStorage.currentCurrency
            )
        )
    }

    /**
     * Builds the same payload as trackAbandonCart and differs only in the tracker method, so a
     * field change must be made in both.
     */
    private fun trackCartCartView() {
        marketingTracker.trackViewCart(
            CartAnalyticsData(
                cartSize = CartCache.cartCount.value,
                cartValue = CartCache.cartTotal.value,
                cartItems = CartCache.cartItems.value.map { it.productName },
                storeNames = CartCache.cartItems.value.map { it.storeName },
                itemCategories = CartCache.cartItems.value.map { it.categoryName },
                currency = appSettingsStorage.currentCurrency
            )
        )
    }

    /**
     * Nothing is tracked when the cart has no order lines or none has a sku id equal to id. The
     * first matching line wins. Missing sku fields are sent as empty text or zero, and item
     * category and its id are always empty from here.
     */
    fun trackItemAddedToCart(id: String, cart: CartModel) {
        val orderLines = cart.orderLines ?: return
        val orderLine = orderLines.firstOrNull { it.sku.id == id } ?: return
        // Sku fields come from the cart argument, while size, value and item names come from
        // CartCache, so they agree only if the cache already reflects this cart.
        marketingTracker.trackItemAddedToCart(
            ItemAddedDeletedCartAnalyticsData(
                sku = SkuAnalyticsData(
                    id = orderLine.sku.id.orEmpty(),
                    name = orderLine.sku.name.orEmpty(),
                    price = orderLine.sku.price.orZero(),
                    salePrice = orderLine.sku.salePrice.orZero(),
                    stockQuantity = orderLine.sku.stockQuantity ?: 0
                ),
                itemQty = orderLine.qty,
                cartSize = CartCache.cartCount.value,
                cartValue = CartCache.cartTotal.value,
                cartItems = CartCache.cartItems.value.map { it.productName },
                storeName = orderLine.sku.product?.store?.name.orEmpty(),
                itemName = orderLine.sku.product?.name.orEmpty(),
                itemId = orderLine.sku.product?.id.orEmpty(),
                itemCategory = "",
                itemCategoryId = "",
                currency = appSettingsStorage.currentCurrency
            )
        )
    }

    /**
     * Only the id is forwarded, with no cart snapshot, unlike the other events.
     */
    fun trackItemDeletedFromCart(id: String) {
        marketingTracker.trackDeleteItemFromCart(id)
    }
}

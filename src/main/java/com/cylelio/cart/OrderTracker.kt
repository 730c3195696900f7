/*
 * Keeps the latest cart and payment method in companion-object fields and turns them into purchase
 * and checkout analytics events for the marketing tracker. Call cacheUserCart before
 * trackPlaceOrder or trackCheckout, because both do nothing while the stored cart is null.
 * resetUserCart clears both fields. Since the state lives in the companion object, every
 * OrderTracker instance reads and writes the same cart.
 */
package com.cylelio.cart

import com.cylelio.cui.utils.orZero
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.models.checkout.Cart
import javax.inject.Inject

class OrderTracker @Inject constructor(
    private val marketingTracker: MarketingTracker,
    private val appSettingsStorage: AppSettingsStorage,
) {
    fun cacheUserCart(
        updateCart: Cart,
        updatePaymentMethod: String?,
    ) {
        userCart = updateCart
        selectedPaymentMethod = updatePaymentMethod
    }

    fun resetUserCart() {
        userCart = null
        selectedPaymentMethod = null
    }

    fun trackPlaceOrder() {
        // Missing totals and delivery fees become zero through orZero, a missing coupon code
        // becomes an empty string, and a null firstOrder counts as false. The category and store
        // lists come from CartCache's current items, not from this cart's order lines.
        userCart?.let {
            marketingTracker.trackPurchase(
                PurchaseAnalyticsData(
                    it.orderLines.size,
                    it.paymentSummary?.total.orZero(),
                    it.paymentSummary?.total.orZero(),
                    it.paymentSummary?.total.orZero(),
                    it.paymentSummary?.deliveryFees.orZero(),
                    selectedPaymentMethod.orEmpty(),
                    it.orderLines.map { items ->
                        items.sku.name.orEmpty()
                    },
                    CartCache.cartItems.value.map { items ->
                        items.categoryName
                    },
                    CartCache.cartItems.value.map { items ->
                        items.storeName
                    },
                    it.paymentSummary?.couponDiscount?.code ?: "",
                    appSettingsStorage.currentCurrency,
                    it.firstOrder ?: false,
                ),
            )
        }
    }

    /**
     * Uses the paymentMethod argument, not the cached selectedPaymentMethod, and sends an empty
     * list in the fourth position.
     */
    fun trackCheckout(paymentMethod: String?) {
        userCart?.let {
            marketingTracker.trackCheckout(
                CheckoutAnalyticsData(
                    it.orderLines.size,
                    it.paymentSummary?.total.orZero(),
                    it.orderLines.map { items ->
                        items.sku.name.orEmpty()
                    },
                    emptyList(),
                    paymentMethod.orEmpty(),
                    it.paymentSummary?.total.orZero(),
                    it.paymentSummary?.deliveryFees.orZero(),
                    it.paymentSummary?.couponDiscount?.code ?: "",
                    appSettingsStorage.currentCurrency,
                ),
            )
        }
    }

    companion object {
        /**
         * Written only by cacheUserCart and resetUserCart in this class, and shared by all
         * instances.
         */
        var userCart: Cart? = null
        var selectedPaymentMethod: String? = null
    }
}

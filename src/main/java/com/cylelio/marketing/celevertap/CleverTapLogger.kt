/*
 * Declares the analytics calls made toward CleverTap. They cover the push registration token,
 * screen and action events for cart, item, store, checkout, purchase, address, banner, order and
 * promotion pages, and two user-profile calls. Each method takes a ready-built data object or
 * value and returns nothing, so a caller gets no result or error back from any of them.
 */
package com.cylelio.marketing.celevertap

import com.cylelio.marketing.data.model.AddressAnalyticsData
import com.cylelio.marketing.data.model.BannerClickedAnalyticsData
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.marketing.data.model.ProductPromotionsAnalytics
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.marketing.data.model.TrackOrderAnalyticsData
import com.cylelio.models.orders.StoreOrder

interface CleverTapLogger {

    fun sendToken(token: String)

    fun logViewCart(cartViewData: CartAnalyticsData)

    fun logAbandonCart(cartViewData: CartAnalyticsData)

    fun logItemDetailsOpened(productDetailsAnalyticsData: ItemDetailsAnalyticsData)

    fun logStorePageOpened(storeName: String)

    fun logCheckout(checkoutAnalyticsData: CheckoutAnalyticsData)

    fun logPurchase(purchaseAnalyticsData: PurchaseAnalyticsData)

    /**
     * In CleverTapLoggerImpl this calls onUserLogin with an Identity key, while trackUpdateProfile
     * below pushes fields onto whichever profile is current.
     */
    fun logUserLoggedIn(userData: ProfileAnalyticsData)

    fun trackUpdateProfile(userData: ProfileAnalyticsData)

    fun trackAddressAdded(addressAnalyticsData: AddressAnalyticsData)

    fun trackBannerClicked(bannerClickedAnalyticsData: BannerClickedAnalyticsData)

    fun trackOrder(trackOrderAnalyticsData: TrackOrderAnalyticsData)

    /**
     * This and trackOrderFilter take the raw order list rather than a summary object, and the
     * shown implementation sends the whole list as JSON.
     */
    fun trackOrderHistory(trackOrderAnalyticsData: List<StoreOrder>)

    fun trackOrderFilter(trackOrderAnalyticsData: List<StoreOrder>)

    fun trackProductPromotions(productPromotionsAnalytics: ProductPromotionsAnalytics)
}

/*
 * Declares the contract for reporting user activity events: sign-up, login, cart changes,
 * checkout, browsing, search, orders and push tokens. Each method takes a prebuilt data model or a
 * few plain values and returns nothing, so callers get no result or failure signal back. The
 * interface imposes no call order and holds no shared state.
 */
package com.cylelio.marketing

import com.cylelio.marketing.data.model.AccountCreatedAnalyticsData
import com.cylelio.marketing.data.model.AddressAnalyticsData
import com.cylelio.marketing.data.model.BannerClickedAnalyticsData
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.DiscoverPageLoadedAnalyticsData
import com.cylelio.marketing.data.model.ItemAddedDeletedCartAnalyticsData
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.marketing.data.model.ProductPromotionsAnalytics
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.marketing.data.model.SearchAnalyticsData
import com.cylelio.marketing.data.model.TrackOrderAnalyticsData
import com.cylelio.models.orders.StoreOrder

interface MarketingTracker {
    fun trackAccountCreated(accountCreatedAnalyticsData: AccountCreatedAnalyticsData)
    /**
     * Login and profile update take the same ProfileAnalyticsData type, so a change to that model
     * affects both events.
     */
    fun trackUserLoggedIn(profileAnalyticsData: ProfileAnalyticsData)
    fun trackUpdateProfile(profileAnalyticsData: ProfileAnalyticsData)
    fun trackItemAddedToCart(itemAddedDeletedCartAnalyticsData: ItemAddedDeletedCartAnalyticsData)
    /**
     * Unlike trackItemAddedToCart, removal carries only an id string, so implementations get no
     * other item details for this event.
     */
    fun trackDeleteItemFromCart(id: String)
    fun trackCheckout(checkoutAnalyticsData: CheckoutAnalyticsData)
    fun trackFollowStoreClicking(storeName: String)
    fun trackDiscoverOpened(discoverPageLoadedAnalyticsData: DiscoverPageLoadedAnalyticsData)
    fun trackStorePageOpened(storeName: String)
    fun trackBannerClicked(bannerClickedAnalyticsData: BannerClickedAnalyticsData)
    fun trackItemDetailsOpened(productDetailsAnalyticsData: ItemDetailsAnalyticsData)
    fun trackAddressAdded(addressAnalyticsData: AddressAnalyticsData)
    fun trackPurchase(purchaseAnalyticsData: PurchaseAnalyticsData)
    fun trackSearch(searchAnalyticsData: SearchAnalyticsData)
    fun trackItemAddedToWaitList(skuId:String)
    fun trackProductPromotions(productPromotionsAnalytics: ProductPromotionsAnalytics)
    /**
     * Abandon-cart and view-cart share CartAnalyticsData; only the method chosen distinguishes the
     * two events.
     */
    fun trackAbandonCart(cartAnalyticsData: CartAnalyticsData)
    fun trackViewCart(cartViewData: CartAnalyticsData)
    fun trackOrder(trackOrderAnalyticsData: TrackOrderAnalyticsData)
    /**
     * Order history and filter receive raw StoreOrder lists instead of an analytics model, so
     * implementations must derive any event fields themselves and handle an empty list.
     */
    fun trackOrderHistory(trackOrderAnalyticsData: List<StoreOrder>)
    fun trackOrderFilter(trackOrderAnalyticsData: List<StoreOrder>)
    fun trackPushToken(token:String,email :String)
}

/*
 * Implements MarketingTracker by fanning each event out to one or more of three injected loggers:
 * adjust, cleverTap and firebaseAnalyticsLogger. Each method forwards its argument unchanged and
 * keeps no state between calls. Where several loggers handle an event, they are called in the same
 * order: adjust, then cleverTap, then firebaseAnalyticsLogger. Nothing catches exceptions, so if
 * an earlier logger throws, the later ones are skipped for that event. Login is the only method
 * that chains into another, sending a profile update after the login events.
 */
package com.cylelio.marketing.tracker

import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.adjust.Adjust
import com.cylelio.marketing.celevertap.CleverTapLogger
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
import com.cylelio.marketing.googleanalytics.FirebaseAnalyticsLogger
import com.cylelio.models.orders.StoreOrder

/**
 * The three loggers are injected and shared by every method; which of them receive a given event
 * is fixed by the method bodies below.
 */
class MarketingTrackerImpl(
    private val adjust: Adjust,
    private val cleverTap: CleverTapLogger,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) : MarketingTracker {
    /**
     * Sends login to all three loggers, then reuses trackUpdateProfile with the same data, so
     * cleverTap and firebase each see a login followed by a profile update.
     */
    override fun trackUserLoggedIn(profileAnalyticsData: ProfileAnalyticsData) {
        adjust.logLogin(profileAnalyticsData)
        cleverTap.logUserLoggedIn(profileAnalyticsData)
        firebaseAnalyticsLogger.trackUserLoggedIn(profileAnalyticsData)
        trackUpdateProfile(profileAnalyticsData)
    }

    /**
     * Only cleverTap and firebase receive profile updates; adjust gets none, whether called
     * directly or through login.
     */
    override fun trackUpdateProfile(profileAnalyticsData: ProfileAnalyticsData) {
        cleverTap.trackUpdateProfile(profileAnalyticsData)
        firebaseAnalyticsLogger.trackUpdateProfile(profileAnalyticsData)
    }

    override fun trackAccountCreated(accountCreatedAnalyticsData: AccountCreatedAnalyticsData) {
        adjust.logAccountCreated(accountCreatedAnalyticsData)
        firebaseAnalyticsLogger.trackAccountCreated(accountCreatedAnalyticsData)
    }

    override fun trackPushToken(token: String, email: String) {
        cleverTap.sendToken(token)
    }

    override fun trackStorePageOpened(storeName: String) {
        adjust.logStorePageOpened(storeName)
        cleverTap.logStorePageOpened(storeName)
        firebaseAnalyticsLogger.trackStorePageOpened(storeName)
    }

    override fun trackItemDetailsOpened(productDetailsAnalyticsData: ItemDetailsAnalyticsData) {
        adjust.logItemDetailsOpened(productDetailsAnalyticsData)
        cleverTap.logItemDetailsOpened(productDetailsAnalyticsData)
        firebaseAnalyticsLogger.trackItemDetailsOpened(productDetailsAnalyticsData)
    }

    /**
     * The waitlist event goes to adjust and firebase only; cleverTap is not told.
     */
    override fun trackItemAddedToWaitList(skuId: String) {
        adjust.logItemAddedToWaitList(skuId)
        firebaseAnalyticsLogger.trackItemAddedToWaitList(skuId)
    }

    override fun trackItemAddedToCart(itemAddedDeletedCartAnalyticsData: ItemAddedDeletedCartAnalyticsData) {
        adjust.logItemAddedToCart(itemAddedDeletedCartAnalyticsData)
        firebaseAnalyticsLogger.trackItemAddedToCart(itemAddedDeletedCartAnalyticsData)
    }

    /**
     * Discover page loads reach adjust alone.
     */
    override fun trackDiscoverOpened(discoverPageLoadedAnalyticsData: DiscoverPageLoadedAnalyticsData) {
        adjust.logDiscoverOpened(discoverPageLoadedAnalyticsData)
    }

    override fun trackSearch(searchAnalyticsData: SearchAnalyticsData) {
        adjust.logSearch(searchAnalyticsData)
        firebaseAnalyticsLogger.trackSearch(searchAnalyticsData)
    }

    override fun trackCheckout(checkoutAnalyticsData: CheckoutAnalyticsData) {
        adjust.logCheckout(checkoutAnalyticsData)
        cleverTap.logCheckout(checkoutAnalyticsData)
        firebaseAnalyticsLogger.trackCheckout(checkoutAnalyticsData)
    }

    /**
     * Purchases skip adjust, while checkout above reaches all three loggers.
     */
    override fun trackPurchase(purchaseAnalyticsData: PurchaseAnalyticsData) {
        cleverTap.logPurchase(purchaseAnalyticsData)
        firebaseAnalyticsLogger.trackPurchase(purchaseAnalyticsData)
    }

    /**
     * Takes the same CartAnalyticsData type as trackViewCart but skips adjust, whereas viewing the
     * cart reaches all three.
     */
    override fun trackAbandonCart(cartAnalyticsData: CartAnalyticsData) {
        cleverTap.logAbandonCart(cartAnalyticsData)
        firebaseAnalyticsLogger.trackAbandonCart(cartAnalyticsData)
    }

    override fun trackViewCart(cartViewData: CartAnalyticsData) {
        adjust.logViewCart(cartViewData)
        cleverTap.logViewCart(cartViewData)
        firebaseAnalyticsLogger.trackViewCart(cartViewData)
    }

    /**
     * Follow-store clicks reach adjust alone.
     */
    override fun trackFollowStoreClicking(storeName: String) {
        adjust.logFollowStoreClicking(storeName)
    }

    /**
     * This method and the ones through trackProductPromotions each send their event to cleverTap
     * alone.
     */
    override fun trackAddressAdded(addressAnalyticsData: AddressAnalyticsData) {
        cleverTap.trackAddressAdded(addressAnalyticsData)
    }

    override fun trackBannerClicked(bannerClickedAnalyticsData: BannerClickedAnalyticsData) {
        cleverTap.trackBannerClicked(bannerClickedAnalyticsData)
    }

    override fun trackOrder(trackOrderAnalyticsData: TrackOrderAnalyticsData) {
        cleverTap.trackOrder(trackOrderAnalyticsData)
    }

    /**
     * The StoreOrder list is passed through as is, with no filtering or mapping, and an empty list
     * is forwarded too.
     */
    override fun trackOrderHistory(trackOrderAnalyticsData: List<StoreOrder>) {
        cleverTap.trackOrderHistory(trackOrderAnalyticsData)
    }

    /**
     * Takes the same list type as trackOrderHistory but is routed to a separate cleverTap method,
     * so the two events stay distinct.
     */
    override fun trackOrderFilter(trackOrderAnalyticsData: List<StoreOrder>) {
        cleverTap.trackOrderFilter(trackOrderAnalyticsData)
    }

    override fun trackProductPromotions(productPromotionsAnalytics: ProductPromotionsAnalytics) {
        cleverTap.trackProductPromotions(productPromotionsAnalytics)
    }

    /**
     * Only the item id is sent, to adjust and firebase; cleverTap records no deletions.
     */
    override fun trackDeleteItemFromCart(id: String) {
        adjust.logItemDeletedFromCart(id)
        firebaseAnalyticsLogger.trackDeleteItemFromCart(id)
    }
}

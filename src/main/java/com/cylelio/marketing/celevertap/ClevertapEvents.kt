/*
 * Defines event name strings as compile-time constants, grouped into navigation pages and click
 * events. Each one is inlined where it is used, so a changed value only reaches callers once they
 * are rebuilt.
 */
package com.cylelio.marketing.celevertap

object ClevertapEvents {

    // NAVIGATION PAGES
    const val CLEVERTAP_EVENT_ITEM_DETAIL_PAGE = "Item Detail Page"
    const val CLEVERTAP_EVENT_STORE_PAGE = "Store Page"
    const val CLEVERTAP_EVENT_DELIVERY_DETAILS_PAGE_CLICKED = "Delivery Details Page"
    const val CLEVERTAP_EVENT_CHECK_OUT_PAGE = "Check out Page"
    /**
     * These four page names drop the CLEVERTAP_EVENT_ prefix and run words together, as in
     * "OrderHistory page", so neither names nor values follow one pattern.
     */
    const val ORDER_HISTORY_PAGE = "OrderHistory page"
    const val ORDER_FILTER_PAGE = "OrderFilter page"
    const val TRACK_ORDER_PAGE = "TrackOrder page"
    const val PRODUCT_PROMOTION_PAGE = "ProductPromotions Page"

    // EVENTS CLICKED
    const val CLEVERTAP_EVENT_SIGN_IN_CLICKED = "Sign In"
    const val CLEVERTAP_EVENT_CHANGE_LANGUAGE_CLICKED = "Change Language"
    const val CLEVERTAP_EVENT_FAILED_PAYMENT_CLICKED = "Failed Payment"
    const val CLEVERTAP_EVENT_ABANDON_CART = "Abandon Cart"
    const val CLEVERTAP_EVENT_VIEW_CART = "View Cart"
    const val CLEVERTAP_EVENT_COMPLETE_PURCHASE = "Complete Purchase"
    const val CLEVERTAP_EVENT_ADDRESS_ADDED = "Address Added"
    const val CLEVERTAP_EVENT_WAIT_LIST_ADDED = "WaitList Added"
    /**
     * The constant is named CHECK_PROFILE, but its value is "View Profile".
     */
    const val CLEVERTAP_EVENT_CHECK_PROFILE = "View Profile"
    const val CLEVERTAP_EVENT_JOIN_CIRCLE_CLICKED = "Join Circle"
    const val CLEVERTAP_EVENT_LOGIN = "Login"

    const val CLEVERTAP_EVENT_BANNER_CLICKED = "Banner Clicked"
    const val CLEVERTAP_EVENT_CATEGORY_CLICKED = "Category Clicked"
    const val CLEVERTAP_EVENT_CAMPAIGN_CLICKED = "Campaign Clicked"
    /**
     * The doubled CLICKED suffix appears only in the names here and in the sub category constant.
     * Each value has a single "Clicked".
     */
    const val CLEVERTAP_EVENT_MY_FEED_CLICKED_CLICKED = "My Feed Clicked"
    const val CLEVERTAP_EVENT_DEALS_CLICKED_CLICKED = "Deals Clicked"
    const val CLEVERTAP_EVENT_FAVS_CLICKED_CLICKED = "FAVS Clicked"

    const val CLEVERTAP_EVENT_UN_FAVOURITE_ITEM = "UnFavourite Item"
    const val CLEVERTAP_EVENT_FAVOURITE_ITEM = "Favourite Item"
    const val CLEVERTAP_EVENT_SHARE_ITEM = "Share Item"
    const val CLEVERTAP_EVENT_CLOSE_CLICKED = "Close"
    const val CLEVERTAP_EVENT_SUBCATEGORY_CLICKED_CLICKED = "Sub Category Clicked"
}

/*
 * Holds the action strings for screens as compile-time constants in one object, so callers use a
 * name rather than repeating a literal. Each value has the same shape: a shared dotted prefix, a
 * screen segment, then ".open". No two values are equal, so each string maps back to exactly one
 * constant.
 */
package com.cylelio.actions

/**
 * An object holding only const vals keeps no state. The compiler inlines each value where it is
 * used, so a changed string reaches only the code that is recompiled.
 */
object ScreensActions {
    const val SPLASH_SCREEN_ACTION = "com.velrivex.splash.open"
    const val WELCOME_SCREEN_ACTION = "com.velrivex.welcome.open"
    const val VERIFICATION_FLOW_ACTION = "com.velrivex.verification_flow.open"
    const val HOME_SCREEN_ACTION = "com.velrivex.home.open"
    const val SPLASH_DEALS_ACTION = "com.velrivex.splash_deals.open"
    const val CHECKOUT_SCREEN_ACTION = "com.velrivex.checkout.open"
    const val CART_SCREEN_ACTION = "com.velrivex.cart.open"
    const val STORE_DETAILS_SCREEN_ACTION = "com.velrivex.store_details.open"
    const val STORES_PROMOTIONS_DETAILS_SCREEN_ACTION =
        "com.velrivex.stores_promotions_details.open"
    const val CATEGORY_DETAILS_SCREEN_ACTION = "com.velrivex.category_details.open"
    const val PAYMENT_SCREEN_ACTION = "com.velrivex.payment.open"
    const val ORDER_HISTORY_ACTION = "com.velrivex.order_history.open"
    /**
     * The segment here is product_promotions_details, singular, unlike the constant's PRODUCTS.
     * Matching goes by the exact value text, not by a string built from the name.
     */
    const val PRODUCTS_PROMOTIONS_DETAILS_SCREEN_ACTION =
        "com.velrivex.product_promotions_details.open"
    const val DELIVERY_TIMES_SCREEN_ACTION = "com.velrivex.delivery_times.open"
    const val ADDRESSES_SCREEN_ACTION = "com.velrivex.addresses.open"
    const val ADD_ADDRESS_SCREEN_ACTION = "com.velrivex.add_address.open"
    const val LOCATION_MAP_ACTION = "com.velrivex.location_map.open"
    const val REGISTER_SCREEN_ACTION = "com.velrivex.register.open"
    const val SAVED_CREDIT_CARDS_ACTION = "com.velrivex.saved_credit_cards.open"
    const val INFO_SCREEN_ACTION = "com.velrivex.info.open"
    /**
     * The segment is update_app rather than update, so the value does not simply copy the constant
     * name.
     */
    const val UPDATE_SCREEN_ACTION = "com.velrivex.update_app.open"
    const val NOT_AVAILABLE_SCREEN_ACTION = "com.velrivex.not_available.open"
    const val NO_INTERNET_SCREEN_ACTION = "com.velrivex.no_internet.open"
    const val SERVER_ERROR_SCREEN_ACTION = "com.velrivex.server_error.open"
    const val SUCCESS_SCREEN_ACTION = "com.velrivex.success.open"
    const val FAVORITES_SCREEN_ACTION = "com.velrivex.favorites.open"
    const val DEEP_LINK_SCREEN_ACTION = "com.velrivex.deep_link.open"
    const val FEED_SCREEN_ACTION = "com.velrivex.feed.open"
    const val FOLLOW_STORES_SCREEN_ACTION = "com.velrivex.follow_stores.open"
    const val CIRCLE_WALLET_DETAILS_ACTION = "com.velrivex.circle_wallet.open"
    const val LANDING_PAGE_SCREEN_ACTION = "com.velrivex.landing_page.open"
    const val GALLERY_SCREEN_ACTION = "com.velrivex.gallery.open"
    const val CHANGE_LANGUAGE_SCREEN_ACTION = "com.velrivex.change_language.open"
    const val CHANGE_PASSWORD_SCREEN_ACTION = "com.velrivex.change_password.open"
    /**
     * The _COMPOSE suffix carries into the value as product_details_compose.
     */
    const val PRODUCT_DETAILS_SCREEN_ACTION_COMPOSE =
        "com.velrivex.product_details_compose.open"
    const val RESET_PASSWORD_SCREEN_ACTION = "com.velrivex.reset_password.open"
    const val MAP_SCREEN_ACTION = "com.velrivex.map.open"
    const val EDIT_PROFILE_SCREEN_ACTION = "com.velrivex.edit_profile.open"
    const val TRACK_ORDER_SCREEN_ACTION = "com.velrivex.track_order.open"
    /**
     * The value names search_single_store_vertical, which is narrower than the constant name.
     */
    const val SEARCH_ACTION = "com.velrivex.search_single_store_vertical.open"

}

/*
 * Enumerates a fixed set of screen identifiers, each carrying a string value spelled exactly like
 * the constant's own name.
 */
package com.cylelio.marketing.shared

/**
 * Callers read value rather than name, so a renamed constant must have its string changed too, or
 * value will no longer match.
 */
enum class MarketingCircleScreen(val value: String) {
    ForgotPassword("ForgotPassword"),
    Discovery("Discovery"),
    Deals("Deals"),
    Favourites("Favourites"),
    Profile("Profile"),
    FollowStores("FollowStores"),
    StoreDetails("StoreDetails"),
    ItemDetails("ItemDetails"),
    Suggestions("Suggestions"),
    CategoriesDetails("CategoriesDetails"),
    Filter("Filter"),
    StoresPromotions("StoresPromotions"),
    OrderHistory("OrderHistory"),
    TrackOrder("TrackOrder"),
    Addresses("Addresses"),
    EditProfile("EditProfile"),
    AreaSelection("AreaSelection"),
    Checkout("Checkout"),
    AddAddress("AddAddress"),
    PaymentWebview("PaymentWebview"),
    SuccessPage("SuccessPage"),
    Sku("Sku"),
    WaitList("WaitList"),
}

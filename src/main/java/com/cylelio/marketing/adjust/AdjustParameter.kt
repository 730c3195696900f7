/*
 * Holds fixed text keys for analytics event properties, grouped by topic: user profile, item and
 * order, cart, page, search, store and sku, and sign-up or login details. Every value is a
 * compile-time constant, so it is inlined into the code that uses it, and changing a value changes
 * the key that code reports. The values are the readable labels that reports show, spaces and
 * capitals included.
 */
package com.cylelio.marketing.adjust

object AdjustParameter {

    /**
     * The first group describes the user: contact email, whether they were referred, and whether
     * push is enabled.
     */
    const val EMAIL = "Email"
    const val REFERRED = "Referred?"
    const val ENABLED_PUSH = "Enabled Push"

    const val ITEM_NAME = "Item Name"
    const val ITEM_CATEGORY = "Item Category"
    const val ITEM_QUANTITY = "Item Quantity"
    const val ITEM_COST = "Item Cost"
    const val ITEM_RATING = "Item Rating"
    const val ITEM_OPTION = "Item Option"
    const val STORE_NAME = "Store Name"
    const val ITEM_ID = "Item ID"
    const val TOTAL_AMOUNT = "Total Amount"
    const val PAYMENT_METHOD = "Payment Method"
    const val COUPON = "Coupon"
    const val TOTAL_CHARGE = "Total Charge"
    const val DELIVERY_FEES = "Delivery Fees"

    /**
     * Cart keys describe the whole basket rather than one item, such as its total value, size and
     * the names, categories and IDs it holds.
     */
    const val CART_VALUE = "Cart Value"
    const val CART_ITEM_CATEGORIES = "Cart Item Categories"
    const val CART_ITEM_NAMES = "Cart Item Names"
    const val CART_ITEMS = "Cart Items"
    const val CART_SIZE = "Cart Size"
    const val CART_ITEM_IDS = "Cart Item IDs"

    const val PAGE_NAME = "Page Name"

    const val SUGGESTED_ITEM = "Suggested Item"
    const val SEARCH_TERMS = "Search Terms"
    const val WITHIN_CHECKOUT_PROCESS = "Within Checkout Process"
    /**
     * This key's text starts with a hash sign and names the count of search results, unlike the
     * plain phrases used for the other search keys.
     */
    const val SEARCH_TERMS_RESULTS = "# Results Returned"

    const val CATEGORY_NAME = "Category Name"
    const val STORE_PRODUCTS = "Store Products"
    const val STORE_FOLLOWERS = "Store Followers"
    const val DELIVERY_METHOD = "Delivery Method"
    const val DISCOVER_BANNERS = "Discover Banners"
    const val SKU_ID = "Sku Id"
    const val SKU_NAME = "Sku Name"
    const val FULL_NAME = "Full Name"
    /**
     * This value is all lowercase, unlike the title-case labels around it, and keys match by exact
     * text, so "name" and "Name" are two different keys.
     */
    const val NAME = "name"
    const val FEATURES = "Features"
    const val FIRST_NAME = "First Name"
    const val Last_NAME = "Last Name"
    const val GENDER = "Gender"
    const val MOBILE = "Mobile Number"
    const val REGISTRATION_METHOD = "Registration Method"
    const val LOGIN_METHOD = "Login Method"
    const val SEARCH_PAGE = "Search Page"

    const val CARD_TYPE = "Card Type"
}

/*
 * Defines literal attribute key strings as constants, grouped by comments into profile, item,
 * filter and feature-click sections. Every member is a const val, so the compiler inlines each
 * string where it is used, and callers in other modules pick up an edited value only after they
 * are rebuilt. The object holds no state and has no methods. Editing a value changes the key text
 * itself, while renaming a constant leaves the key unchanged.
 */
package com.cylelio.marketing.celevertap

object ClevertapAttrNames {

    /**
     * The backslash escapes the dollar sign, so the key is the literal text $name and not a string
     * template. The same holds for the other $-prefixed keys below.
     */
    const val NAME = "\$name"
    const val EMAIL = "\$email"
    const val GENDER = "Gender"
    const val DATE_OF_LAST_PURCHASE = "Date of Last Purchase"

    // PROFILE ATTRIBUTES
    const val OF_PURCHASES = "# of Purchases"
    const val TOTAL_AMOUNT = "Total Amount"
    const val LIFETIME_VALUE = "Lifetime Value"
    const val OF_ITEMS_PURCHASED = "# of Items Purchased"
    /**
     * This has the same value, "Store Name", as STORE_NAME further down, so both constants name
     * one and the same key.
     */
    const val PURCHASE_STORES_NAMES = "Store Name"
    const val ENABLED_PUSH = "Enabled Push"
    const val ENABLED_LOCATION = "Enabled Location"

    const val REFERRED = "Referred?"
    const val SOURCE = "Source"

    const val FIRST_NAME = "\$first_name"
    const val Last_NAME = "\$last_name"
    const val PHONE = "\$phone"
    const val LOGIN_METHOD = "Login Method"

    const val UTM_SOURCE_LAST_TOUCH = "UTM Source [Last Touch]"
    const val UTM_MEDIUM_LAST_TOUCH = "UTM Medium [Last Touch]"
    const val UTM_CONTENT_LAST_TOUCH = "UTM Content [Last Touch]"
    const val UTM_TERM_LAST_TOUCH = "UTM Term [Last Touch]"

    const val WITHIN_CHECKOUT_PROCESS = "Within Checkout Process"


    const val REGISTRATION_METHOD = "Registration Method"
    const val PLATFORM = "Platform"

    // ITEM FEATURE CLICKS
    const val ITEM_ID = "Item ID"
    const val ITEM_NAME = "Item Name"

    const val ITEM_CATEGORY_ID = "Item Category Id"
    const val ITEM_CATEGORY = "Item Category"
    const val STORE_NAME = "Store Name"

    const val SEARCH_TERMS = "Search Terms"
    const val CATEGORY_NAME = "Category Name"
    const val CATEGORIES_NAME = "Categories Name"
    const val SUB_CATEGORY_NAME = "Sub Category Name"
    /**
     * Keys compare as exact text, so the lowercase "id" used here and in CAMPAIGN_ID and BANNER_ID
     * differs from the "Id" in ITEM_CATEGORY_ID. Changing the case would produce a different key.
     */
    const val CATEGORY_ID = "Category id"
    const val STORE_NAMES = "Store Names"


    const val SKU_NAME = "Sku Name"

    const val ADDRESS_LAT = "Address Lat"
    const val address_long = "Address Long"

    const val STORE_PRODUCTS = "Store Products"

    const val SKU_ID = "Sku Id"
    const val ADDRESS_NAME = "Address Name"


    /**
     * The value does not echo the constant name. It is the label "# Results Returned".
     */
    const val SEARCH_TERMS_RESULTS = "# Results Returned"
    const val DELIVERY_METHOD = "Delivery Method"
    const val DELIVERY_FEES = "Delivery Fees"
    const val ITEM_COST = "Item Cost"
    const val ITEM_QUANTITY = "Item Quantity"
    const val TOTAL_CHARGE = "Total Charge"
    const val PAYMENT_METHOD = "Payment Method"
    const val CREDIT_CARD_TYPE = "Credit Card Type"
    const val DELIVERY_DATE = "Delivery Date"
    const val DELIVERY_TIME = "Delivery time"
    const val CART_ITEM_NAMES = "Cart Item Names"
    const val CART_ITEM_IDS = "Cart Item IDs"
    const val CART_SIZE = "Cart Size"
    const val CART_VALUE = "Cart Value"
    const val CART_ITEM_CATEGORIES = "Cart Item Categories"
    const val CART_ITEMS = "Cart Items"
    const val DISCOVER_BANNERS = "Discover Banners"

    const val CAMPAIGN_NAME = "Campaign Name"
    const val CAMPAIGN_ID = "Campaign id"

    const val BANNER_ID = "Banner id"
    const val BANNER_NAME = "Banner Name"
    /**
     * These three values are lowercase, and banner_type is snake_case, unlike the title-case keys
     * elsewhere in the object.
     */
    const val BANNER_PARENT_TITLE = "title"
    const val TAG = "tag"
    const val BANNER_TYPE = "banner_type"

    //filters
    const val SEARCH_PAGE = "Search Page"
    const val BROWSE_FILTERS = "Browse Filters"
    const val BROWSE_FILTERS_RESULT = "Browse Filters Result"
    const val PAGE_NAME = "Page Name"
    const val PAGE_ID = "Page Id"

    // user profile feature clicks
    const val ITEM_RATING = "Item Rating"
    const val ITEM_CATEGORIES = "Item Categories"
    const val ITEM_OPTION = "Item Option"
    const val CARD_TYPE = "Card Type"
    const val SHARE_METHOD = "Share Method"
    const val STORE_FOLLOWERS = "Store Followers"
    const val COUPON = "Coupon"
    const val SUGGESTED_ITEM = "Suggested Item"
    const val FEATURES = "Features"

}

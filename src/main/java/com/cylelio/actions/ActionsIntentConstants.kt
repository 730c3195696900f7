/*
 * Holds shared string keys as compile-time constants, plus an enum of verification entry points.
 * Nothing here has behavior, so a sender and a receiver only agree on a key when both refer to the
 * same constant.
 */
package com.cylelio.actions

object ActionsIntentConstants {

    const val PRODUCT_ID = "product_id"
    const val SKU_ID = "sku_id"
    const val URLS = "urls"
    const val STORE_ID = "store_id"
    const val CATEGORY_ID = "category_id"
    const val CATEGORY_NAME = "category_name"
    /**
     * The stored key is "for_result", not the constant's name, so any code that reads the raw
     * string must use that value.
     */
    const val OPEN_FOR_RESULT = "for_result"
    const val REDIRECT_URL = "redirect_url"
    const val FOLLOW_STORES_SCREEN_TYPE = "follow_stores_screen_type"
    const val VALIDATE_ADDRESS = "validate_address"
    const val LOCATION_OPEN_HOME = "location_open_home"
    const val MESSAGE = "message"
    const val VERIFICATION_ENTRY_POINT = "verification_entry_point"
    const val VERSION_STATUS_NAME = "version_status"
    /**
     * Key matching is exact and case-sensitive, so readers should use this constant rather than
     * retyping its string.
     */
    const val PAGE_NAME = "Page_name"
    const val PROMOTION_ID = "promotion_id"
    const val REFERENCE_ID = "reference_id"
    const val PAGE_TYPE = "page_type"
    const val PAGE_ENTITY_ID = "page_entity_id"
    const val PAGE_TITLE = "page_title"
    const val PARENT_CATEGORY_ID = "parent_category_id"
    const val POSITION = "position"
    const val SEARCH_QUERY = "search_query"
    const val SEARCH_TYPE = "search_type"
    const val ITEM_CODE = "item_code"
    const val ITEM_CAPACITY = "item_capacity"
    const val ADDRESSES_MODE = "addresses_mode"
    const val OPEN_ADDRESS_FROM_CHECKOUT = "open_address_from_checkout"
    const val SPLASH_DEALS = "splash_deals"
    const val ADDRESS_MODEL = "address_model"
    const val DEFAULT_ADDRESS = "default_address"


    /**
     * The constants hold no data beyond their name and ordinal, so reordering them changes
     * ordinals and renaming them changes the name strings that any passed or saved value depends
     * on.
     */
    enum class VerificationEntryPoint {

        ALL_LANDING,
        ALL_EXCEPT_EMAIL_LANDING,
        ALL_FOR_DUPLICATE_LANDING,
        EMAIL_LOGIN_LANDING,
        PHONE_LOGIN_LANDING,
        COMPLETE_PROFILE_LANDING,
        VERIFY_MOBILE_CHECKOUT,
        VERIFY_MOBILE_ENTER_MOBILE_CHECKOUT,

    }

}

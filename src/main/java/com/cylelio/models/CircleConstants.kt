/*
 * Groups the string codes that tag page sections, their layout and navigation targets. Each enum
 * keeps its string in a property so code can compare against raw strings.
 */
package com.cylelio.models

object CircleConstants {

    /**
     * BANNERS carries "BANNER" and RECENT_ITEMS_ID carries a phrase rather than a code, so match
     * on type, not on the enum name.
     */
    enum class SectionsTypes(val type: String) {
        PRODUCT_PROMOTION("PRODUCT_PROMOTION"),
        BANNERS("BANNER"),
        RECENT_ITEMS("RECENT_ITEMS"),
        RECENT_ITEMS_ID("Your Recent Order"),
    }

    enum class SectionOrientation(val orientation: String) {
        VERTICAL("VERTICAL"),
        HORIZONTAL("HORIZONTAL")
    }

    /**
     * Only two cell shapes exist, so any other style string has no matching constant.
     */
    enum class SectionCellStyle(val type: String) {
        RECTANGLE("RECTANGLE"),
        CIRCLE("CIRCLE"),
    }

    enum class SectionCellSize(val size: String) {
        XSMALL("XSMALL"),
        SMALL("SMALL"),
        MEDIUM("MEDIUM"),
        LARGE("LARGE"),
        XLARGE("XLARGE"),
    }

    enum class TargetPageType(val type: String) {
        STORE("STORE"),
        CATEGORY("CATEGORY"),
        PRODUCT("PRODUCT"),
        STORE_PROMOTION("STORE_PROMOTION"),
        PRODUCT_PROMOTION("PRODUCT_PROMOTION"),
        LANDING_PAGE("LANDING_PAGE"),
        SPLASH("SPLASH"),
        VERTICALS_HOME("VERTICALS_HOME"),
        VERTICAL_LANDING_PAGE("VERTICAL_LANDING_PAGE"),
        SEARCH_LANDING("SEARCH_LANDING"),
        NONE("NONE"),
        RECENT_ITEMS("RECENT_ITEMS")
    }
}

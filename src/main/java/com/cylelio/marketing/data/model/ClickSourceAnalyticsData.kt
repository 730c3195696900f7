/*
 * Closed set of click origins, each subclass passing one fixed label to source.
 */
package com.cylelio.marketing.data.model

/**
 * Subclasses are plain classes, not objects, so two instances compare by identity; only source
 * carries the label.
 */
sealed class ClickSourceAnalyticsData(val source: String) {
    class Home : ClickSourceAnalyticsData("Home")
    class StoreDetails : ClickSourceAnalyticsData("StoreDetails")
    class CategoryDetails : ClickSourceAnalyticsData("CategoryDetails")
    class ProductDetails : ClickSourceAnalyticsData("ProductDetails")
    class Account : ClickSourceAnalyticsData("Account")
    class Explore : ClickSourceAnalyticsData("Explore")
    class Favorites : ClickSourceAnalyticsData("Favorites")
    class WaitList : ClickSourceAnalyticsData("WaitList")
    class Promotions : ClickSourceAnalyticsData("Promotions")
}

/*
 * Turns app events such as login, sign-up, item views, cart changes, checkout, search and purchase
 * into Firebase Analytics events, with one method per event. Each method builds its parameter
 * bundle through the ktx logEvent builder. Callers hand in ready-made analytics data objects. Most
 * numbers are sent as their toString text, and lists are flattened into comma-joined strings. The
 * class holds no state beyond the injected FirebaseAnalytics instance, so its methods can be
 * called in any order.
 */
package com.cylelio.marketing.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.cylelio.marketing.data.model.AccountCreatedAnalyticsData
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.ItemAddedDeletedCartAnalyticsData
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.marketing.data.model.SearchAnalyticsData
import javax.inject.Inject

class FirebaseAnalyticsLogger @Inject constructor(private val firebase: FirebaseAnalytics) {

    /**
     * The full name is sent under the first_name key. profile_update and sign_up below send the
     * same five fields under the same keys.
     */
    fun trackUserLoggedIn(data: ProfileAnalyticsData) {
        firebase.logEvent("login") {
            param("email", data.email)
            param("first_name", data.fullName)
            param("phone", data.phone)
            param("customer_id", data.customerId)
            param("language", data.language)
        }
    }

    fun trackUpdateProfile(data: ProfileAnalyticsData) {
        firebase.logEvent("profile_update") {
            param("email", data.email)
            param("first_name", data.fullName)
            param("phone", data.phone)
            param("customer_id", data.customerId)
            param("language", data.language)
        }
    }

    /**
     * Reads the five fields from the nested profile data, so sign_up shares one parameter layout
     * with login and profile_update.
     */
    fun trackAccountCreated(data: AccountCreatedAnalyticsData) {
        firebase.logEvent("sign_up") {
            param("email", data.profileAnalyticsData.email)
            param("first_name", data.profileAnalyticsData.fullName)
            param("phone", data.profileAnalyticsData.phone)
            param("customer_id", data.profileAnalyticsData.customerId)
            param("language", data.profileAnalyticsData.language)
        }
    }

    fun trackStorePageOpened(storeName: String) {
        firebase.logEvent("store_opened") {
            param("store_name", storeName)
        }
    }

    fun trackItemDetailsOpened(data: ItemDetailsAnalyticsData) {
        firebase.logEvent("view_item") {
            param(FirebaseAnalytics.Param.ITEM_NAME, data.itemName)
            param(FirebaseAnalytics.Param.ITEM_CATEGORY, data.itemCategory)
            // The cost is sent as its toString text, not as a numeric parameter, so it arrives in
            // analytics as a string.
            param(FirebaseAnalytics.Param.PRICE, data.itemCost.toString())
            param(FirebaseAnalytics.Param.ITEM_ID, data.itemId)
            param("store_name", data.storeName)
        }
    }

    /**
     * The sku id is logged under the item-name key, and no other item detail is sent with this
     * event.
     */
    fun trackItemAddedToWaitList(skuId: String) {
        firebase.logEvent("add_to_wishlist") {
            param(FirebaseAnalytics.Param.ITEM_NAME, skuId)
        }
    }

    fun trackItemAddedToCart(data: ItemAddedDeletedCartAnalyticsData) {
        firebase.logEvent("add_to_cart") {
            param(FirebaseAnalytics.Param.ITEM_NAME, data.itemName)
            param(FirebaseAnalytics.Param.ITEM_CATEGORY, data.itemCategory)
            param(FirebaseAnalytics.Param.PRICE, data.sku.price.toString())
            param(FirebaseAnalytics.Param.QUANTITY, data.itemQty.toString())
            param(FirebaseAnalytics.Param.ITEM_ID, data.itemId)
            param(FirebaseAnalytics.Param.CURRENCY, data.currency.toString())
            // Cart items are flattened with their own toString: a list of shirt and cap becomes
            // "shirt,cap". An empty cart gives an empty string.
            param(FirebaseAnalytics.Param.ITEMS, data.cartItems.joinToString(","))
            param("item_variant", data.sku.name)
            // The cart size and cart value also go out as text, matching the price and quantity
            // above.
            param("cart_size", data.cartSize.toString())
            param("cart_value", data.cartValue.toString())
            param("store_name", data.storeName)
        }
    }

    fun trackViewCart(data: CartAnalyticsData) {
        firebase.logEvent(FirebaseAnalytics.Event.VIEW_CART) {
            val cartItems = data.cartItems
            // Unlike the other methods, the value and currency are passed without toString, so
            // their types must match one of the param overloads the builder accepts.
            param(FirebaseAnalytics.Param.VALUE, ((data.cartValue)))
            param(FirebaseAnalytics.Param.CURRENCY, (data.currency))
            param(FirebaseAnalytics.Param.ITEMS, cartItems.joinToString(","))
            param("cart_size", data.cartSize.toString())
            // The cart can span several stores, so their names are joined, for example "A,B".
            param("store_name", data.storeNames.joinToString(","))
        }
    }

    fun trackDeleteItemFromCart(id: String) {
        firebase.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
            // Only the given id is sent, under the item-name key.
            param(FirebaseAnalytics.Param.ITEM_NAME, id)
        }
    }

    fun trackAbandonCart(data: CartAnalyticsData) {
        // abandon_cart repeats trackViewCart parameter for parameter, only under a custom event
        // name.
        firebase.logEvent("abandon_cart") {
            val cartItems = data.cartItems
            param(FirebaseAnalytics.Param.VALUE, ((data.cartValue)))
            param(FirebaseAnalytics.Param.CURRENCY, (data.currency))
            param(FirebaseAnalytics.Param.ITEMS, cartItems.joinToString(","))
            param("cart_size", data.cartSize.toString())
            param("store_name", data.storeNames.joinToString(","))
        }
    }

    fun trackCheckout(data: CheckoutAnalyticsData) {
        firebase.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.PAYMENT_TYPE, data.paymentMethod)
            param(FirebaseAnalytics.Param.VALUE, data.cartValue.toString())
            param(FirebaseAnalytics.Param.ITEMS, data.cartItems.joinToString(","))
            // A null coupon is sent as an empty string, so the coupon key is present in every
            // checkout event.
            param(FirebaseAnalytics.Param.COUPON, data.coupon ?: "")
            param(FirebaseAnalytics.Param.CURRENCY, data.currency)
            param("cart_size", data.cartSize.toString())
            param("total_charge", data.totalCharge.toString())
            param("delivery_fee", data.deliveryFee.toString())
        }
    }

    fun trackSearch(data: SearchAnalyticsData) {
        firebase.logEvent(FirebaseAnalytics.Event.SEARCH) {
            param(FirebaseAnalytics.Param.SEARCH_TERM, data.searchTerms)
            // The result count and page number are sent as text.
            param("number_of_results", data.noOfResults.toString())
            param("search_page", data.searchPage.toString())
        }
    }

    fun trackPurchase(data: PurchaseAnalyticsData) {
        firebase.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.PAYMENT_TYPE, data.paymentMethod)
            param(FirebaseAnalytics.Param.VALUE, data.cartValue.toString())
            param(FirebaseAnalytics.Param.CURRENCY, data.currency)
            // Here the coupon goes in without the empty-string fallback used in trackCheckout.
            param(FirebaseAnalytics.Param.COUPON, data.coupon)
            // Categories and names are joined into two separate lists. Positions in the two comma
            // lists line up only if the data object keeps them in the same order.
            param(FirebaseAnalytics.Param.ITEM_CATEGORY, data.cartItemsCategories.joinToString(","))
            param(FirebaseAnalytics.Param.ITEMS, data.cartItemsNames.joinToString(","))
            param("total_value", data.totalValue.toString())
            param("cart_size", data.cartSize.toString())
            param("total_charge", data.totalCharge.toString())
            param("delivery_fee", data.deliveryFee.toString())
        }
    }


}

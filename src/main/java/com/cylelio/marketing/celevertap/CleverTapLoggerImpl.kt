/*
 * Sends app analytics to the CleverTap instance given to the constructor. Most event methods copy
 * fields from a data object into a map of property names, usually turning values into strings, and
 * pass it to pushEvent. The address, banner, order-tracking and promotion events build their maps
 * by reflection through toHashMap, and the order history and filter events send the whole order
 * list as one JSON string. The two profile methods format epoch-second dates through
 * getISOTimestamp and then either log a user in or update the current profile. Only logViewCart
 * flushes right away, and only trackProductPromotions catches exceptions.
 */
package com.cylelio.marketing.celevertap

import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.cylelio.marketing.data.model.AddressAnalyticsData
import com.cylelio.marketing.data.model.BannerClickedAnalyticsData
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.marketing.data.model.ProductPromotionsAnalytics
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.marketing.data.model.TrackOrderAnalyticsData
import com.cylelio.models.orders.StoreOrder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class CleverTapLoggerImpl(private val cleverTapAPI: CleverTapAPI) : CleverTapLogger {

    /**
     * The second argument true tells CleverTap to register this FCM token for push, rather than
     * unregister it.
     */
    override fun sendToken(token: String) {
        cleverTapAPI.pushFcmRegistrationId(token, true)
    }

    override fun logViewCart(cartViewData: CartAnalyticsData) {
        cleverTapAPI.pushEvent("View Cart", mutableMapOf<String, Any?>().apply {
            // Because toString is called, a null field is sent as the text "null" instead of being
            // left out, and a list field arrives in Kotlin's bracketed form such as "[Shoes,
            // Bags]".
            put("Cart Size", cartViewData.cartSize.toString())
            put("Cart Value", cartViewData.cartValue.toString())
            put("Cart Items", cartViewData.cartItems.toString())
            put("Item Categories", cartViewData.itemCategories.toString())
            put("Store Names", cartViewData.storeNames.toString())
        }.toMap())
        // Flushing sends the queued events now instead of waiting for CleverTap's normal batch; no
        // other method here does this.
        cleverTapAPI.flush()
    }

    /**
     * Same keys and conversions as logViewCart, but with no flush, so this event goes out with the
     * next batch.
     */
    override fun logAbandonCart(cartViewData: CartAnalyticsData) {
        cleverTapAPI.pushEvent("Abandon Cart", mutableMapOf<String, Any?>().apply {
            put("Cart Size", cartViewData.cartSize.toString())
            put("Cart Value", cartViewData.cartValue.toString())
            put("Cart Items", cartViewData.cartItems.toString())
            put("Item Categories", cartViewData.itemCategories.toString())
            put("Store Names", cartViewData.storeNames.toString())
        }.toMap())
    }

    override fun logItemDetailsOpened(productDetailsAnalyticsData: ItemDetailsAnalyticsData) {
        cleverTapAPI.pushEvent("Item Detail Page", mutableMapOf<String, Any?>().apply {
            // Text fields are put in unchanged, so a null value stays null in the map.
            put("Item Name", productDetailsAnalyticsData.itemName)
            put("Item Category", productDetailsAnalyticsData.itemCategory)
            put("Item Cost", productDetailsAnalyticsData.itemCost.toString())
            put("Item ID", productDetailsAnalyticsData.itemId)
            put("Store Name", productDetailsAnalyticsData.storeName)
        }.toMap())
    }

    override fun logStorePageOpened(storeName: String) {
        cleverTapAPI.pushEvent("Store Page", hashMapOf<String, Any>("Store Name" to storeName))
    }

    override fun logCheckout(checkoutAnalyticsData: CheckoutAnalyticsData) {
        cleverTapAPI.pushEvent("Check out Page", mutableMapOf<String, Any?>().apply {
            put("Payment Method", checkoutAnalyticsData.paymentMethod)
            put("Cart Size", checkoutAnalyticsData.cartSize.toString())
            put("Cart Value", checkoutAnalyticsData.cartValue.toString())
            put("Cart Items", checkoutAnalyticsData.cartItems.toString())
            put("Total Charge", checkoutAnalyticsData.totalCharge.toString())
            put("Delivery Fees", checkoutAnalyticsData.deliveryFee.toString())
            // The "Item Category" key here holds the string of all cart categories, not a single
            // item's category.
            put("Item Category", checkoutAnalyticsData.cartCategories.toString())
            // Checkout always reports an empty coupon; only logPurchase fills the coupon from its
            // data.
            put("Coupon", "")
        }.toMap())
    }

    override fun logPurchase(purchaseAnalyticsData: PurchaseAnalyticsData) {
        cleverTapAPI.pushEvent("Complete Purchase", mutableMapOf<String, Any?>().apply {
            put("Payment Method", purchaseAnalyticsData.paymentMethod)
            put("Cart Size", purchaseAnalyticsData.cartSize.toString())
            put("Cart Value", purchaseAnalyticsData.cartValue.toString())
            put("Total Charge", purchaseAnalyticsData.totalCharge.toString())
            put("Delivery Fees", purchaseAnalyticsData.deliveryFee.toString())
            put("Coupon", purchaseAnalyticsData.coupon)
            put("Cart Item Categories", purchaseAnalyticsData.cartItemsCategories.toString())
            put("Cart Item Names", purchaseAnalyticsData.cartItemsNames.toString())
            put("Total Amount", purchaseAnalyticsData.totalValue.toString())
            // "Store Name" carries the string form of the whole list of store names.
            put("Store Name", purchaseAnalyticsData.storesNames.toString())
        }.toMap())
    }

    override fun logUserLoggedIn(userData: ProfileAnalyticsData) {
        // Identity is the key onUserLogin uses to pick or create the profile. Phone joins the two
        // parts as text, so a code "+20" and a phone "1001234567" give "+201001234567".
        val profileUpdate: Map<String, Any?> = mapOf(
            "Identity" to userData.customerId,
            "Name" to userData.fullName,
            "Email" to userData.email,
            "Phone" to (userData.countryCode + userData.phone),
            "Language" to userData.language,
            "last_order_date" to getISOTimestamp(userData.lastOrderDate),
            "last_login_date" to getISOTimestamp(userData.lastLoginDate)
        )

        // onUserLogin switches to the profile for this identity, or creates one, instead of
        // editing the profile already in use.
        cleverTapAPI.onUserLogin(profileUpdate)
    }

    override fun trackUpdateProfile(userData: ProfileAnalyticsData) {
        // Has no Identity key; the ID goes under CustomerID, so pushProfile only adds properties
        // to the current profile and never switches users.
        val profileUpdate: Map<String, Any?> = mapOf(
            "Name" to userData.fullName,
            "Email" to userData.email,
            "Phone" to (userData.countryCode + userData.phone),
            "Language" to userData.language,
            "CustomerID" to userData.customerId,
            "last_order_date" to getISOTimestamp(userData.lastOrderDate),
            "last_login_date" to getISOTimestamp(userData.lastLoginDate)
        )

        cleverTapAPI.pushProfile(profileUpdate)
    }

    override fun trackAddressAdded(addressAnalyticsData: AddressAnalyticsData) {
        cleverTapAPI.pushEvent("Address Added", addressAnalyticsData.toHashMap())
    }

    override fun trackBannerClicked(bannerClickedAnalyticsData: BannerClickedAnalyticsData) {
        cleverTapAPI.pushEvent("Banner Clicked", bannerClickedAnalyticsData.toHashMap())
    }

    override fun trackOrder(trackOrderAnalyticsData: TrackOrderAnalyticsData) {
        cleverTapAPI.pushEvent("TrackOrder page", trackOrderAnalyticsData.toHashMap())
    }

    /**
     * A new Gson serializes the full list into one "content" property, so an empty list gives
     * "[]", and the string grows with the number and size of the orders.
     */
    override fun trackOrderHistory(trackOrderAnalyticsData: List<StoreOrder>) {
        val details = mapOf(
            "content" to
                    Gson().toJson(trackOrderAnalyticsData)
        )
        cleverTapAPI.pushEvent("OrderHistory page", details)
    }

    override fun trackOrderFilter(trackOrderAnalyticsData: List<StoreOrder>) {
        val details = mapOf(
            "content" to
                    Gson().toJson(trackOrderAnalyticsData)
        )
        cleverTapAPI.pushEvent("OrderFilter page", details)
    }

    override fun trackProductPromotions(productPromotionsAnalytics: ProductPromotionsAnalytics) {
        // Any exception, including one thrown by the reflection in toHashMap, is swallowed, so a
        // failure drops the event with no sign of it.
        try {
            cleverTapAPI.pushEvent(
                "ProductPromotions Page",
                productPromotionsAnalytics.toHashMap()
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Turns an epoch-seconds string into ISO-8601 text in UTC. For example, "90" gives one minute
     * thirty seconds past the Unix epoch, ending in "Z". A null or empty input gives null, which
     * leaves the profile field empty.
     */
    private fun getISOTimestamp(date: String?): String? {
        if (date.isNullOrEmpty()) {
            return null
        }
        // Non-numeric text makes toLong throw NumberFormatException, and a millisecond value would
        // be read as seconds.
        val instant = Instant.ofEpochSecond(date.toLong())
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME
            .withZone(ZoneOffset.UTC)
            .format(instant)
    }

    // Maps every member property of the receiver to its value, keyed by property name.
    inline fun <reified T : Any> T.toHashMap(): HashMap<String, Any?> =
        HashMap<String, Any?>().apply {
            // T is the type known where the call is written, and memberProperties lists its
            // declared and inherited properties. The keys are the Kotlin property names, so
            // renaming a property renames the event key.
            T::class.memberProperties.forEach {
                // This lets private properties be read, so their values also end up in the event.
                it.isAccessible = true
                put(it.name, it.get(this@toHashMap))
            }
        }
}

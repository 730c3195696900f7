/*
 * Turns screen and shopping analytics models into Adjust events. Each method creates an
 * AdjustEvent for one token from AdjustEventsIDs and attaches the model's fields as callback
 * parameters. The parameters are all strings, so numbers go through toString and lists through
 * joinToString(","). The cart, checkout and purchase events also set revenue in KWD, and every
 * method ends with AdjustSdk.trackEvent. Nothing is stored between calls, so the methods can run
 * in any order; events go out through the SDK that AdjustInitializer starts with initSdk.
 */
package com.cylelio.marketing.adjust

import com.adjust.sdk.AdjustEvent
import com.cylelio.marketing.data.model.AccountCreatedAnalyticsData
import com.cylelio.marketing.data.model.CartAnalyticsData
import com.cylelio.marketing.data.model.CheckoutAnalyticsData
import com.cylelio.marketing.data.model.DiscoverPageLoadedAnalyticsData
import com.cylelio.marketing.data.model.ItemAddedDeletedCartAnalyticsData
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.marketing.data.model.PurchaseAnalyticsData
import com.cylelio.marketing.data.model.SearchAnalyticsData
import com.adjust.sdk.Adjust as AdjustSdk

/**
 * Holds no state, and every method builds a new event on each call, so one instance can be shared.
 */
class Adjust {
    /**
     * Each list becomes one comma-joined parameter. For example, categoriesNames ["Shoes", "Bags"]
     * gives "Shoes,Bags" and an empty list gives an empty string. A name that itself contains a
     * comma can't be told apart from two names once joined.
     */
    fun logDiscoverOpened(discoverPageLoadedAnalyticsData: DiscoverPageLoadedAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.DISCOVER)
        event.addCallbackParameter(
            "Category Name",
            discoverPageLoadedAnalyticsData.categoriesNames.joinToString(",")
        )
        event.addCallbackParameter(
            "Discover Banners",
            discoverPageLoadedAnalyticsData.banners.joinToString(",")
        )
        event.addCallbackParameter(
            "Features", discoverPageLoadedAnalyticsData.features.joinToString(",")
        )
        AdjustSdk.trackEvent(event)
    }

    fun logItemDetailsOpened(productDetailsAnalyticsData: ItemDetailsAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.ITEM_DETAILS)
        event.addCallbackParameter("Item Name", productDetailsAnalyticsData.itemName)
        event.addCallbackParameter("Item Category", productDetailsAnalyticsData.itemCategory)
        // The cost is sent in its toString form, so 12.5 becomes "12.5"; the format follows the
        // Kotlin number type, not a currency format.
        event.addCallbackParameter("Item Cost", productDetailsAnalyticsData.itemCost.toString())
        event.addCallbackParameter("Item ID", productDetailsAnalyticsData.itemId)
        event.addCallbackParameter("Store Name", productDetailsAnalyticsData.storeName)
        AdjustSdk.trackEvent(event)
    }

    /**
     * Reports the added item together with a snapshot of the whole cart (size, value and item
     * list) as carried by the model. Cost and revenue come from the selected sku's price, not from
     * a separate per-item cost field.
     */
    fun logItemAddedToCart(itemAddedDeletedCartAnalyticsData: ItemAddedDeletedCartAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.ADD_TO_CART)
        event.addCallbackParameter("Item Name", itemAddedDeletedCartAnalyticsData.itemName)
        event.addCallbackParameter("Item Category", itemAddedDeletedCartAnalyticsData.itemCategory)
        event.addCallbackParameter("Item Cost", itemAddedDeletedCartAnalyticsData.sku.price.toString())
        event.addCallbackParameter("Item Quantity", itemAddedDeletedCartAnalyticsData.itemQty.toString())
        event.addCallbackParameter("Item ID", itemAddedDeletedCartAnalyticsData.itemId)
        event.addCallbackParameter("Cart Size", itemAddedDeletedCartAnalyticsData.cartSize.toString())
        event.addCallbackParameter(
            "Cart Value",
            itemAddedDeletedCartAnalyticsData.cartValue.toString()
        )
        event.addCallbackParameter(
            "Cart Items",
            itemAddedDeletedCartAnalyticsData.cartItems.joinToString(","))
        event.addCallbackParameter("Sku Id", itemAddedDeletedCartAnalyticsData.sku.id)
        event.addCallbackParameter(
            "Sku Name",
            itemAddedDeletedCartAnalyticsData.sku.name
        )
        event.addCallbackParameter("Store Name", itemAddedDeletedCartAnalyticsData.storeName)
        // Revenue is the unit sku price in KWD and is not multiplied by itemQty. Adding 3 units at
        // 2.0 records revenue 2.0, while "Item Quantity" reads "3".
        event.setRevenue(
            itemAddedDeletedCartAnalyticsData.sku.price,
            "KWD"
        )

        AdjustSdk.trackEvent(event)
    }

    fun logItemAddedToWaitList(sku: String) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.WAIT_LIST)
        event.addCallbackParameter("Item Name", sku)
        AdjustSdk.trackEvent(event)
    }

    /**
     * Here the cart value goes only into the revenue field, with no "Cart Value" parameter as the
     * other cart events have. Store names are joined like the items, so a cart from two stores
     * gives "StoreA,StoreB".
     */
    fun logViewCart(cartViewData: CartAnalyticsData) {
        val cartItems = cartViewData.cartItems
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.CART_VIEW)
        event.addCallbackParameter("Cart Size", cartViewData.cartSize.toString())
        event.addCallbackParameter("Cart Items", cartItems.joinToString(","))
        event.addCallbackParameter("Store Name", cartViewData.storeNames.joinToString(","))
        event.setRevenue(
            cartViewData.cartValue,
            "KWD"
        )
        AdjustSdk.trackEvent(event)
    }

    /**
     * Revenue is taken from cartValue. totalCharge and deliveryFee are sent only as text
     * parameters, the same split used by both purchase methods.
     */
    fun logCheckout(checkoutAnalyticsData: CheckoutAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.CHECKOUT)
        event.addCallbackParameter("Payment Method", checkoutAnalyticsData.paymentMethod)
        event.addCallbackParameter("Cart Size", checkoutAnalyticsData.cartSize.toString())
        event.addCallbackParameter("Cart Value", checkoutAnalyticsData.cartValue.toString())
        event.addCallbackParameter(
            "Cart Items",
            checkoutAnalyticsData.cartItems.joinToString(","))
        event.addCallbackParameter("Total Charge", checkoutAnalyticsData.totalCharge.toString())
        event.addCallbackParameter("Delivery Fees", checkoutAnalyticsData.deliveryFee.toString())
        event.addCallbackParameter("Coupon", "")
        event.setRevenue(
            checkoutAnalyticsData.cartValue,
            "KWD"
        )
        AdjustSdk.trackEvent(event)
    }

    fun logFollowStoreClicking(storeName: String) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.FOLLOW_STORES)
        event.addCallbackParameter("Store Name", storeName)
        AdjustSdk.trackEvent(event)
    }

    fun logStorePageOpened(storeName: String) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.STORE_SCREEN)
        event.addCallbackParameter("Store Name", storeName)
        AdjustSdk.trackEvent(event)
    }

    /**
     * The result count and page are stringified, so 0 results on page 1 send "0" and "1". The
     * search terms are passed as given, including an empty string.
     */
    fun logSearch(searchAnalyticsData: SearchAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.SEARCH)
        event.addCallbackParameter("Search Terms", searchAnalyticsData.searchTerms)
        event.addCallbackParameter("# Results Returned", searchAnalyticsData.noOfResults.toString())
        event.addCallbackParameter("Search Page", searchAnalyticsData.searchPage.toString())
        AdjustSdk.trackEvent(event)
    }

    /**
     * logPurchase and logFirstPurchase build the same parameters and revenue from the same model
     * and differ only in the event token. A parameter added to one has to be added to the other to
     * keep the two events comparable.
     */
    fun logPurchase(purchaseAnalyticsData: PurchaseAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.PURCHASE)
        event.addCallbackParameter("Payment Method", purchaseAnalyticsData.paymentMethod)
        event.addCallbackParameter("Cart Size", purchaseAnalyticsData.cartSize.toString())
        event.addCallbackParameter("Cart Value", purchaseAnalyticsData.cartValue.toString())
        event.addCallbackParameter("Total Charge", purchaseAnalyticsData.totalCharge.toString())
        event.addCallbackParameter("Delivery Fees", purchaseAnalyticsData.deliveryFee.toString())
        event.addCallbackParameter("Coupon", "")

        event.addCallbackParameter("Cart Item Categories", "")
        event.addCallbackParameter(
            "Cart Item Names",
            purchaseAnalyticsData.cartItemsNames.joinToString(","))

        // totalValue is a separate field from totalCharge, and both are sent in their toString
        // forms.
        event.addCallbackParameter("Total Amount", purchaseAnalyticsData.totalValue.toString())
        event.setRevenue(
            purchaseAnalyticsData.cartValue,
            "KWD"
        )
        AdjustSdk.trackEvent(event)
    }

    /**
     * Neither method checks whether the order is the first one; the caller chooses which one to
     * call.
     */
    fun logFirstPurchase(purchaseAnalyticsData: PurchaseAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.FIRST_ORDER)
        event.addCallbackParameter("Payment Method", purchaseAnalyticsData.paymentMethod)
        event.addCallbackParameter("Cart Size", purchaseAnalyticsData.cartSize.toString())
        event.addCallbackParameter("Cart Value", purchaseAnalyticsData.cartValue.toString())
        event.addCallbackParameter("Total Charge", purchaseAnalyticsData.totalCharge.toString())
        event.addCallbackParameter("Delivery Fees", purchaseAnalyticsData.deliveryFee.toString())
        event.addCallbackParameter("Coupon", "")
        event.addCallbackParameter("Cart Item Categories", "")
        event.addCallbackParameter(
            "Cart Item Names",
            purchaseAnalyticsData.cartItemsNames.joinToString(","))
        event.addCallbackParameter("Total Amount", purchaseAnalyticsData.totalValue.toString())
        event.setRevenue(
            purchaseAnalyticsData.cartValue,
            "KWD"
        )
        AdjustSdk.trackEvent(event)
    }

    /**
     * The profile fields are read from the nested profileAnalyticsData, while withinCheckout and
     * enablePush come from the outer model and are sent as "true" or "false". The registration
     * method is fixed to "Normal".
     */
    fun logAccountCreated(accountCreatedAnalyticsData: AccountCreatedAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.SIGNUP)
        event.addCallbackParameter(
            "Within Checkout Process",
            accountCreatedAnalyticsData.withinCheckout.toString()
        )
        event.addCallbackParameter("Registration Method", "Normal")
        event.addCallbackParameter("First Name", accountCreatedAnalyticsData.profileAnalyticsData.fullName)
        event.addCallbackParameter("Last Name", accountCreatedAnalyticsData.profileAnalyticsData.fullName)
        event.addCallbackParameter("Full Name", accountCreatedAnalyticsData.profileAnalyticsData.fullName)
        event.addCallbackParameter("Email", accountCreatedAnalyticsData.profileAnalyticsData.email)
        // The number is plain string concatenation with no separator: countryCode "965" and phone
        // "5551234" give "9655551234", and an empty country code leaves only the phone.
        event.addCallbackParameter(
            "Mobile Number",
            accountCreatedAnalyticsData.profileAnalyticsData.countryCode + accountCreatedAnalyticsData.profileAnalyticsData.phone
        )
        event.addCallbackParameter("Gender", "")
        event.addCallbackParameter("Enabled Push", accountCreatedAnalyticsData.enablePush.toString())
        event.addCallbackParameter("Referred?", "false")

        AdjustSdk.trackEvent(event)
    }

    /**
     * The mobile number is built the same way as in logAccountCreated. The full name is sent under
     * both "First Name" and "name", and the login method is fixed to "Normal".
     */
    fun logLogin(profileAnalyticsData: ProfileAnalyticsData) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.LOGIN)
        event.addCallbackParameter("First Name", profileAnalyticsData.fullName)
        event.addCallbackParameter(
            "Mobile Number",
            profileAnalyticsData.countryCode + profileAnalyticsData.phone
        )
        event.addCallbackParameter("name", profileAnalyticsData.fullName)
        event.addCallbackParameter("Email", profileAnalyticsData.email)
        event.addCallbackParameter("Login Method", "Normal")

        AdjustSdk.trackEvent(event)
    }

    /**
     * Only the sku id is sent. No cart snapshot is attached, and no negative revenue is sent to
     * offset the revenue recorded when the item was added.
     */
    fun logItemDeletedFromCart(id: String) {
        val event: AdjustEvent = AdjustEvent(AdjustEventsIDs.DELETE_FROM_CART)
        event.addCallbackParameter("Sku Id", id)
        AdjustSdk.trackEvent(event)
    }
}

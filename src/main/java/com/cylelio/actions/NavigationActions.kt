/*
 * Builds the Intents that open each screen of the app, and starts none of them: callers launch the
 * returned Intent themselves. Each builder names a custom action string and adds any arguments as
 * extras. It then calls setPackage with the caller's own package name, so only components of this
 * app that declare that action can receive the Intent. The receiving screen must read each extra
 * under the same key that is written here. The object holds no state, so its builders can be
 * called in any order.
 */
package com.cylelio.actions

import android.content.Context
import android.content.Intent
import com.cylelio.models.BannerModel
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.update.VersionStatus

object NavigationActions {
    /**
     * apply returns the same Intent, and setPackage returns it again, so the expression body
     * yields the finished Intent.
     */
    fun getStartIntentForStoresPromotionDetails(context: Context, promotionId: String) =
        Intent("com.velrivex.stores_promotions_details.open")
            .apply {
                putExtra("promotion_id", promotionId)
            }.setPackage(context.packageName)

    /**
     * The page_title extra is written even when the caller keeps the default.
     */
    fun getStartIntentForProductPromotionDetails(
        context: Context,
        promotionId: String,
        pageTitle: String = "",
    ) = Intent("com.velrivex.product_promotions_details.open")
        .apply {
            putExtra("promotion_id", promotionId)
            putExtra("page_title", pageTitle)
        }.setPackage(context.packageName)

    fun getStartIntentForCartActivity(context: Context) =
        Intent("com.velrivex.cart.open").setPackage(
            context.packageName
        )

    /**
     * addressMode takes ADDRESSES_MODE_PROFILE or ADDRESSES_MODE_CHECKOUT. The mode is not
     * checked, so any Int is passed through. validateAddress has no default and follows defaulted
     * parameters, so callers that skip addressMode must pass it by name.
     */
    fun getStartIntentForAddressesActivity(
        context: Context,
        addressMode: Int = ADDRESSES_MODE_PROFILE,
        validateAddress: Boolean,
    ) = Intent("com.velrivex.addresses.open")
        .apply {
            putExtra("addresses_mode", addressMode)
            putExtra("validate_address", validateAddress)
        }.setPackage(context.packageName)

    /**
     * This writes the same address_model, open_address_from_checkout and validate_address keys as
     * getStartIntentForMap, so the two screens can read one set of extras. A null address is still
     * written under its key, as a null value.
     */
    fun getStartIntentForAddAddressesActivity(
        context: Context,
        address: AddressModel? = null,
        forCheckout: Boolean = false,
        validateAddress: Boolean,
    ) = Intent("com.velrivex.add_address.open")
        .apply {
            putExtra("address_model", address)
            putExtra("open_address_from_checkout", forCheckout)
            putExtra("validate_address", validateAddress)
        }.setPackage(context.packageName)

    /**
     * A null query still adds the search_query key, holding null.
     */
    fun getStartIntentForStoreDetails(
        context: Context,
        storeId: String,
        query: String? = null,
    ) = Intent("com.velrivex.store_details.open")
        .apply {
            putExtra("store_id", storeId)
            putExtra("search_query", query)
        }.setPackage(context.packageName)

    /**
     * Only productId is required. skuId, itemCode and capacity are each written even when null, so
     * the receiver must handle a present key with a null value.
     */
    fun getStartIntentForProductDetails(
        context: Context,
        productId: String,
        skuId: String? = null,
        itemCode: String? = null,
        capacity: String? = null,
    ) = Intent("com.velrivex.product_details_compose.open")
        .apply {
            putExtra("product_id", productId)
            putExtra("sku_id", skuId)
            putExtra("item_code", itemCode)
            putExtra("item_capacity", capacity)
        }.setPackage(context.packageName)

    /**
     * parentId and storeId are optional, and their keys are written as null when they are omitted.
     */
    fun getStartIntentForCategory(
        context: Context,
        categoryId: String,
        parentId: String? = null,
        storeId: String? = null,
    ) = Intent("com.velrivex.category_details.open")
        .apply {
            putExtra("category_id", categoryId)
            putExtra("parent_category_id", parentId)
            putExtra("store_id", storeId)
        }.setPackage(context.packageName)

    fun getStartIntentForFavorites(context: Context) =
        Intent("com.velrivex.favorites.open").setPackage(
            context.packageName
        )

    /**
     * The key page_title is also used by getStartIntentForProductPromotionDetails.
     */
    fun getStartIntentForLandingPage(
        context: Context,
        pageEntityId: String,
        title: String,
    ) = Intent("com.velrivex.landing_page.open")
        .apply {
            putExtra("page_entity_id", pageEntityId)
            putExtra("page_title", title)
        }
        .setPackage(context.packageName)

    fun getStartIntentForHome(context: Context) =
        Intent("com.velrivex.home.open").setPackage(
            context.packageName
        )

    fun getStartIntentForDeepLink(context: Context) =
        Intent("com.velrivex.deep_link.open").setPackage(
            context.packageName
        )

    /**
     * referenceId is passed through unchanged as reference_id.
     */
    fun getStartIntentForTrackOrder(context: Context, referenceId: String) =
        Intent("com.velrivex.track_order.open")
            .apply {
                putExtra("reference_id", referenceId)
            }.setPackage(context.packageName)

    /**
     * The three extras match those of getStartIntentForAddAddressesActivity. Writing them in a
     * different order makes no difference, because extras are read by key.
     */
    fun getStartIntentForMap(
        context: Context,
        addressModel: AddressModel? = null,
        forCheckout: Boolean = false,
        validateAddress: Boolean,
    ) = Intent("com.velrivex.map.open")
        .apply {
            putExtra("address_model", addressModel)
            putExtra("validate_address", validateAddress)
            putExtra("open_address_from_checkout", forCheckout)
        }.setPackage(context.packageName)

    /**
     * The address is required as an argument but may be null, and a null value is still written
     * under address_model.
     */
    fun getStartIntentForCheckout(
        context: Context,
        address: AddressModel?,
    ) = Intent("com.velrivex.checkout.open")
        .apply {
            putExtra("address_model", address)
        }.setPackage(context.packageName)

    fun getStartIntentForSuccess(context: Context) =
        Intent("com.velrivex.success.open").setPackage(
            context.packageName
        )

    fun getStartIntentForChangePassword(context: Context) =
        Intent("com.velrivex.change_password.open").setPackage(
            context.packageName
        )

    fun getStartIntentForRegister(context: Context) =
        Intent("com.velrivex.register.open").setPackage(
            context.packageName
        )

    fun getStartIntentForResetPassword(context: Context) =
        Intent("com.velrivex.reset_password.open").setPackage(
            context.packageName
        )

    fun getStartIntentForEditProfile(context: Context) =
        Intent("com.velrivex.edit_profile.open").setPackage(
            context.packageName
        )

    /**
     * for_result is always written, so the receiver reads false unless the caller asks for a
     * result.
     */
    fun getStartIntentForChangeLanguage(context: Context, forResult: Boolean = false) =
        Intent("com.velrivex.change_language.open")
            .apply {
                putExtra("for_result", forResult)
            }.setPackage(context.packageName)

    fun getStartIntentForInfo(context: Context) =
        Intent("com.velrivex.info.open").setPackage(
            context.packageName
        )

    /**
     * position is written as given and is not checked against the size of urls. For example, two
     * urls with position 5 produce an Intent as they are.
     */
    fun getStartIntentForGallery(
        context: Context,
        urls: List<String>,
        position: Int,
    ) = Intent("com.velrivex.gallery.open")
        .apply {
            // Only an ArrayList can be stored as a string array list extra
            if (urls is ArrayList<String>) {
                // Any other List implementation is copied into an ArrayList; position is written
                // either way.
                putStringArrayListExtra("urls", urls)
            } else {
                // For example, a two-element list from listOf is not a java.util.ArrayList, so it
                // is copied here.
                putStringArrayListExtra("urls", ArrayList(urls))
            }
            putExtra("position", position)
        }.setPackage(context.packageName)

    fun getStartIntentForPaymentWebView(context: Context, paymentUrl: String) =
        Intent("com.velrivex.payment.open")
            .apply {
                putExtra("redirect_url", paymentUrl)
            }.setPackage(context.packageName)

    fun getStartIntentForUpdateApp(context: Context, updateMessage: VersionStatus) =
        Intent("com.velrivex.update_app.open")
            .apply {
                putExtra("version_status", updateMessage)
            }.setPackage(context.packageName)

    fun getStartIntentForLocationMap(context: Context, openHome: Boolean = false) =
        Intent("com.velrivex.location_map.open")
            .apply {
                putExtra("location_open_home", openHome)
            }.setPackage(context.packageName)

    /**
     * putParcelableArrayListExtra accepts only an ArrayList of Parcelable items, which is why the
     * parameter is typed ArrayList<BannerModel>.
     */
    fun getStartIntentForSplashDeals(context: Context, banners: ArrayList<BannerModel>) =
        Intent("com.velrivex.splash_deals.open")
            .apply {
                putParcelableArrayListExtra("splash_deals", banners)
            }.setPackage(context.packageName)

    fun getStartIntentForOrderHistory(context: Context) =
        Intent("com.velrivex.order_history.open").setPackage(
            context.packageName
        )

    /**
     * The entry point is stored as its name string. The receiver must map that string back, so
     * renaming a constant changes the value it sees.
     */
    fun getStartIntentForVerification(
        context: Context,
        entryPoint: ActionsIntentConstants.VerificationEntryPoint,
    ) =
        Intent("com.velrivex.verification_flow.open")
            .apply {
                putExtra("verification_entry_point", entryPoint.name)
                // Assigning flags replaces any existing flags. FLAG_ACTIVITY_NEW_TASK lets this
                // Intent start an activity from a Context that is not an Activity. No other
                // builder in this object sets a flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.setPackage(context.packageName)

    fun getStartIntentForCircleWalletDetails(context: Context) =
        Intent("com.velrivex.circle_wallet.open").setPackage(
            context.packageName
        )

    fun getStartIntentForSavedCreditCards(context: Context) =
        Intent("com.velrivex.saved_credit_cards.open").setPackage(
            context.packageName
        )

    /**
     * Like the other builders without arguments, this adds no extras and only limits the Intent to
     * this package.
     */
    fun getSearchScreen(context: Context) =
        Intent("com.velrivex.search_single_store_vertical.open").setPackage(
            context.packageName
        )
}

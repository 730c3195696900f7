/*
 * Holds the product detail data that arrives as JSON and is passed between Android components as a
 * Parcelable. Moshi fills the primary constructor from JSON through a generated adapter, and the
 * Parcel constructor and writeToParcel copy the same fields, one by one, in declaration order.
 * Each nullable object, number, boolean or list is preceded by an int flag, 0 for null and 1 for
 * present, while nullable strings go straight through writeString and readString. The read order
 * in the Parcel constructor must mirror the write order exactly; any change to one side needs the
 * same change to the other.
 */
package com.cylelio.models.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CouponBadge
import com.cylelio.models.ProductAttributes
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductGiftOptions
import com.cylelio.models.followstores.StoreModel
import kotlinx.parcelize.parcelableCreator

/**
 * Fields with Kotlin defaults (stockAvailable, discountBadge, originCountry, storageCondition)
 * take those defaults when the JSON omits the key; the other nullable fields have no default here.
 */
@JsonClass(generateAdapter = true)
data class ProductDetailsModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "code")
    val code: String?,

    @Json(name = "name")
    val name: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "assets")
    val assets: List<Asset>,

    @Json(name = "store")
    val store: StoreModel,

    @Json(name = "priceDefault")
    val priceDefault: Double?,

    @Json(name = "favourite")
    val favourite: Boolean?,

    @Json(name = "skuList")
    val skuList: List<Sku>?,

    @Json(name = "primaryAsset")
    val primaryAsset: Asset?,

    @Json(name = "productGiftOptions")
    val productGiftOptions: ProductGiftOptions?,

    @Json(name = "category")
    val category: CategoryModel?,

    @Json(name = "shortLink")
    val shortLink: String?,

    @Json(name = "badgeCoupon")
    val badgeCoupon: CouponBadge?,

    @Json(name = "productAttributesValues")
    val productAttributesValues: List<ProductAttributes>?,

    @Json(name = "displayTemplate")
    val displayTemplate: String?,

    @Json(name = "ageRestricted")
    val ageRestricted: Boolean?,

    @Json(name = "stockAvailable")
    val stockAvailable: Boolean = true,

    @Json(name = "discountBadge")
    val discountBadge: String? = null,

    @Json(name = "originCountry")
    val originCountry: AssetAttributes? = null,

    @Json(name = "storageCondition")
    val storageCondition: AssetAttributes? = null,

    @Json(name = "defaultSku")
    var defaultSku: Sku?
) : Parcelable {
    // Rebuilds an instance by reading values in the order writeToParcel wrote them, so the
    // position of each read selects the argument it fills. id, name and description are asserted
    // non-null, so a parcel carrying null for any of them throws here. Lists are read as a count
    // followed by that many elements, e.g. a count of 2 produces two Asset reads.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { Asset.CREATOR.createFromParcel(parcel) },
        parcelableCreator<StoreModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Sku.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductGiftOptions.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CouponBadge.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ProductAttributes.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else AssetAttributes.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AssetAttributes.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Sku.CREATOR.createFromParcel(parcel)
    )

    // Writes every field in constructor order, and the Parcel constructor reads them back in that
    // same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        // Writes assets with no null flag because the list is non-null: the size comes first, then
        // each element.
        parcel.writeInt(assets.size)
        assets.forEach { it.writeToParcel(parcel, flags) }
        store.writeToParcel(parcel, flags)
        // Null flag pattern: null writes 0, and a present value writes 1 followed by the value.
        // The Parcel constructor checks this int before reading anything further.
        if (priceDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(priceDefault)
        }
        // A nullable Boolean takes two ints: null gives 0, false gives 1 then 0, and true gives 1
        // then 1.
        if (favourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (favourite) 1 else 0)
        }
        // A nullable list writes its flag, then its size, then each element, e.g. two SKUs give 1,
        // 2, sku, sku.
        if (skuList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuList.size)
            skuList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (primaryAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAsset.writeToParcel(parcel, flags)
        }
        if (productGiftOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productGiftOptions.writeToParcel(parcel, flags)
        }
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(shortLink)
        if (badgeCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeCoupon.writeToParcel(parcel, flags)
        }
        if (productAttributesValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productAttributesValues.size)
            productAttributesValues.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(displayTemplate)
        if (ageRestricted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ageRestricted) 1 else 0)
        }
        // stockAvailable is non-null, so it is written as a single 0 or 1 int with no flag in
        // front.
        parcel.writeInt(if (stockAvailable) 1 else 0)
        parcel.writeString(discountBadge)
        if (originCountry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originCountry.writeToParcel(parcel, flags)
        }
        if (storageCondition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storageCondition.writeToParcel(parcel, flags)
        }
        // defaultSku is a var, so it is copied into a local val to allow the smart cast to
        // non-null in the else branch.
        val sku = defaultSku
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no field is marked as carrying a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Exposes the Creator that Android uses to rebuild instances and to size arrays of this type.
    companion object CREATOR : Parcelable.Creator<ProductDetailsModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsModel = ProductDetailsModel(parcel)
        override fun newArray(size: Int): Array<ProductDetailsModel?> = arrayOfNulls(size)
    }
}

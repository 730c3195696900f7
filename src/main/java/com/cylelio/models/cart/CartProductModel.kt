/*
 * Holds one product entry in a cart, filled from JSON by field name and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the same fields in
 * the same order. Strings go in directly, the boolean goes in as an int, and each nullable object
 * is preceded by an int flag: 0 for null, or 1 followed by the object's own parcel data. Changing
 * the order in one method without the other misreads every later field.
 */
package com.cylelio.models.cart

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CategoryStoreModel
import com.cylelio.models.CouponBadge
import com.cylelio.models.followstores.Asset
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CartProductModel(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "primaryAsset")
    val primaryAsset: Asset?,
    @Json(name = "ageRestricted")
    val ageRestricted: Boolean,
    @Json(name = "badgeCoupon")
    val badgeCoupon: CouponBadge?,
    @Json(name = "stockMode")
    val stockMode: String?,
    @Json(name = "store")
    val store: CategoryStoreModel?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartProductModel> {
        override fun createFromParcel(parcel: Parcel): CartProductModel {
            // Arguments are rebuilt positionally in constructor order, and each readInt before an
            // object is the presence flag written by writeToParcel.
            return CartProductModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CouponBadge.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CategoryStoreModel>().createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Required by Parcelable.Creator, this returns an array of the given size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<CartProductModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 to report no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0 flag alone marks null, while a 1 flag is followed by the asset's data, which tells
        // the reader whether to call the nested creator.
        if (primaryAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAsset.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 for true and 0 for false, and createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (ageRestricted) 1 else 0)
        if (badgeCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeCoupon.writeToParcel(parcel, flags)
        }
        parcel.writeString(stockMode)
        // store is written last, so it must also be the last value createFromParcel reads.
        if (store == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            store.writeToParcel(parcel, flags)
        }
    }
}

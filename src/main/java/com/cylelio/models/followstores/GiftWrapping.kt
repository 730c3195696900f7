/*
 * Holds an optional asset and id, a price and a stock quantity, mapped from JSON keys of the same
 * names and passed between Android components as a Parcelable. The parcel layout is a presence
 * int, then the asset's own string when present, then id, price and stock quantity, and the Parcel
 * constructor must read in exactly the order writeToParcel writes.
 */
package com.cylelio.models.followstores

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWrapping(
    @Json(name = "asset")
    val asset: Asset?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "price")
    val price: Double,
    @Json(name = "stockQuantity")
    val stockQuantity: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading int flags whether an asset follows
        if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt()
    )

    /**
     * The write order here must mirror the reads in the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (asset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The asset's fields are written inline without a class name, which is why the
            // constructor calls Asset.CREATOR directly.
            asset.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeDouble(price)
        parcel.writeInt(stockQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftWrapping> {
        override fun createFromParcel(parcel: Parcel): GiftWrapping {
            return GiftWrapping(parcel)
        }

        override fun newArray(size: Int): Array<GiftWrapping?> {
            return arrayOfNulls(size)
        }
    }
}

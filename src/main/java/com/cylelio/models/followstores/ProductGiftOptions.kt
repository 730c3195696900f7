/*
 * Carries a product's gift-wrapping settings (an id, whether wrapping is allowed, and its price)
 * as a value that is mapped to JSON by Moshi and passed as a Parcelable. None of the fields can be
 * null. The parcel holds an int id, an int standing for the boolean, then a double, and
 * createFromParcel reads them back in that order.
 */
package com.cylelio.models.followstores

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGiftOptions(
    @Json(name = "id")
    val id: Int,
    @Json(name = "allowGiftWrapping")
    val allowGiftWrapping: Boolean,
    @Json(name = "giftWrappingPrice")
    val giftWrappingPrice: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGiftOptions> = Creator()
    }

    class Creator : Parcelable.Creator<ProductGiftOptions> {
        /**
         * Any nonzero int reads back as true. writeToParcel only ever writes 1 or 0.
         */
        override fun createFromParcel(parcel: Parcel): ProductGiftOptions {
            return ProductGiftOptions(
                parcel.readInt(), parcel.readInt() != 0, parcel.readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductGiftOptions?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            // The boolean is stored as an int: 1 for true, 0 for false.
            writeInt(if (allowGiftWrapping) 1 else 0)
            writeDouble(giftWrappingPrice)
        }
    }
}

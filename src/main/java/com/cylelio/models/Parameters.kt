/*
 * Holds four optional delivery settings that JSON supplies under upper snake case keys, and
 * carries them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order with the same encoding. Each nullable value is preceded by an int
 * flag, 0 for null and 1 for present, except deliveryDate, which uses writeString and readString
 * directly.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.MinCheckoutAmount

@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "DELIVERY_FEE")
    val deliveryFee: Double?,
    @Json(name = "MIN_CHECKOUT")
    val minCheckout: MinCheckoutAmount?,
    @Json(name = "DELIVERY_DATE")
    val deliveryDate: String?,
    @Json(name = "DELIVERED_BY_CIRCLE")
    val deliveredByCircle: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (deliveryFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(deliveryFee)
        }
        if (minCheckout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // MinCheckoutAmount writes its fields inline without a class marker, so the reader
            // calls MinCheckoutAmount.createFromParcel directly to consume them.
            minCheckout.writeToParcel(parcel, flags)
        }
        parcel.writeString(deliveryDate)
        if (deliveredByCircle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean goes in as an int after the flag: true writes 1 then 1, false writes 1
            // then 0, and null writes a single 0.
            parcel.writeInt(if (deliveredByCircle) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parameters> {
        override fun createFromParcel(parcel: Parcel): Parameters {
            // Kotlin evaluates the arguments left to right, so the reads take values from the
            // parcel in the order writeToParcel put them there.
            return Parameters(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.run { if (readInt() == 0) null else MinCheckoutAmount.createFromParcel(this) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Parameters?> {
            return arrayOfNulls(size)
        }
    }
}

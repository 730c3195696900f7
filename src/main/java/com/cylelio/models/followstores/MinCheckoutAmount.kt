/*
 * Pairs an on/off flag with a numeric value, read from the JSON keys "on" and "value" by property
 * name, and passed between Android components as a Parcelable.
 */
package com.cylelio.models.followstores

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinCheckoutAmount(
    val on: Boolean,
    val value: Double
) : Parcelable {
    /**
     * The Boolean travels as an int. writeToParcel only writes 1 or 0, but any nonzero int reads
     * back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (on) 1 else 0)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinCheckoutAmount> {
        override fun createFromParcel(parcel: Parcel): MinCheckoutAmount {
            return MinCheckoutAmount(parcel)
        }

        override fun newArray(size: Int): Array<MinCheckoutAmount?> {
            return arrayOfNulls(size)
        }
    }
}

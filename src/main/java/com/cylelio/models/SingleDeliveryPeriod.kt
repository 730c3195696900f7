/*
 * Holds one delivery time window, made of a now flag plus from and to strings. It parcels them in
 * the order flag, from, to, and the Parcel constructor reads them back in that same order.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleDeliveryPeriod(
    @Json(name = "now")
    val now: Boolean,
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String
) : Parcelable {

    /**
     * now travels as an int, 1 for true and 0 otherwise, and any nonzero value reads back as true;
     * the !! on from and to throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (now) 1 else 0)
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleDeliveryPeriod> {
            override fun createFromParcel(parcel: Parcel) = SingleDeliveryPeriod(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SingleDeliveryPeriod>(size)
        }

    }
}

/*
 * Pairs a date string with one SingleDeliveryPeriod and parcels them as the date followed by the
 * period's own fields. The Parcel constructor reads them back in that order, handing the period to
 * SingleDeliveryPeriod.CREATOR.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleDeliverySlotModel(
        @Json(name = "date")
        val date: String,
        @Json(name = "deliveryPeriod")
        val deliveryPeriod: SingleDeliveryPeriod
) : Parcelable {
    /**
     * The !! throws if the date is read as null. The period is then read from the same parcel
     * position, so nothing may be written between the two.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            SingleDeliveryPeriod.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        deliveryPeriod.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleDeliverySlotModel> {
            override fun createFromParcel(parcel: Parcel) = SingleDeliverySlotModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SingleDeliverySlotModel>(size)
        }

    }
}

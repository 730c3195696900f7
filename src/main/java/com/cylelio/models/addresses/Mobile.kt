/*
 * Holds a phone number as a number, a country code and an optional full form. Moshi can read it
 * from JSON, and it can be passed between Android components as a Parcel.
 */
package com.cylelio.models.addresses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mobile(
    @Json(name = "mobileNo") val mobileNo: String,
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "completeMobile") val completeMobile: String?
): Parcelable{
    /**
     * Reads the three strings in the order writeToParcel writes them. The !! checks throw if
     * either required string comes back null.
     */
    constructor(parcelIn: Parcel) :this(

        mobileNo = parcelIn.readString()!!,
        countryCode = parcelIn.readString()!!,
        completeMobile = parcelIn.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mobileNo)
        parcel.writeString(this.countryCode)
        parcel.writeString(this.completeMobile)


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild a Mobile from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Mobile> {
        override fun createFromParcel(parcel: Parcel): Mobile {
            return Mobile(parcel)
        }

        override fun newArray(size: Int): Array<Mobile?> {
            return arrayOfNulls(size)
        }
    }

}

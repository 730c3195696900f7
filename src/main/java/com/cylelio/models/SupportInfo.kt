/*
 * Carries the support chat settings decoded from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel writes the four strings in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportInfo(
    @Json(name = "chatAppId") val chatAppId: String,
    @Json(name = "chatDepartmentName") val chatDepartmentName: String,
    @Json(name = "chatStatus") val chatStatus: String,
    @Json(name = "chatLink") val chatLink: String?,

    ): Parcelable {
    /**
     * The first three reads use !!, so a parcel holding null for any of them throws
     * NullPointerException; only chatLink may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatAppId)
        parcel.writeString(chatDepartmentName)
        parcel.writeString(chatStatus)
        parcel.writeString(chatLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportInfo> {
        override fun createFromParcel(parcel: Parcel): SupportInfo {
            return SupportInfo(parcel)
        }

        override fun newArray(size: Int): Array<SupportInfo?> {
            return arrayOfNulls(size)
        }
    }
}

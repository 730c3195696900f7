/*
 * Carries three optional display strings for a category's presentation, a template plus header
 * background and text colours, which are parsed from JSON and made Parcelable.
 */
package com.cylelio.models.categories

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Presentation(
    @Json(name = "displayTemplate") val displayTemplate: String?,
    @Json(name = "headerBGColor") val headerBGColor: String?,
    @Json(name = "headerTxtColor")  val headerTxtColor: String?
) : Parcelable {

    /**
     * Writes the three strings in a fixed order that createFromParcel reads back by position, so
     * reordering one side silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayTemplate)
        parcel.writeString(headerBGColor)
        parcel.writeString(headerTxtColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Presentation> {
        override fun createFromParcel(parcel: Parcel): Presentation {
            return Presentation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Presentation?> {
            return arrayOfNulls(size)
        }
    }
}

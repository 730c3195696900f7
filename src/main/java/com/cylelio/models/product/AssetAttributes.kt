/*
 * Carries an asset URL and label that a Moshi-generated adapter reads from JSON and that Android
 * components pass to each other as a Parcel, with assetUrl written first and label second.
 */
package com.cylelio.models.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetAttributes(
    @Json(name = "assetUrl") val assetUrl: String,
    @Json(name = "label") val label: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AssetAttributes> {
        /**
         * Both values are read back in the order writeToParcel wrote them, and each `!!` throws if
         * the string read is null.
         */
        override fun createFromParcel(parcel: Parcel): AssetAttributes {
            return AssetAttributes(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssetAttributes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetUrl)
        parcel.writeString(label)
    }
}

/*
 * Describes how a section lays out its items (orientation, grid size, cell style and item sizing)
 * as read from JSON, and copies that description into and out of an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order. The nullable counts and
 * the style are each preceded by a 1/0 presence flag.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CircleConstants.SectionCellStyle

@JsonClass(generateAdapter = true)
data class SectionPresentation(
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "rowsCount") val rowsCount: Int?,
    @Json(name = "columnsCount") val columnsCount: Int?,
    @Json(name = "style") val style: SectionCellStyle?,
    @Json(name = "itemSize") val itemSize: String?,
    @Json(name = "itemHeight") val itemHeight: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orientation)
        // A Parcel has no null int, so a flag comes first. A rowsCount of 3 is written as 1 then
        // 3, and null is written as 0 alone.
        if (rowsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rowsCount)
        }
        if (columnsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(columnsCount)
        }
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The style is stored as its enum constant name and rebuilt with valueOf, so the
            // stored name must still match a constant when it is read back.
            parcel.writeString(style.name)
        }
        parcel.writeString(itemSize)
        parcel.writeString(itemHeight)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionPresentation> {

            override fun createFromParcel(parcel: Parcel): SectionPresentation {
                return SectionPresentation(
                    orientation = parcel.readString(),
                    rowsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    columnsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    style = if (parcel.readInt() == 0) null else SectionCellStyle.valueOf(parcel.readString()!!),
                    itemSize = parcel.readString(),
                    itemHeight = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SectionPresentation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a banner's asset, navigation target, text and flags, read from JSON by name and passed
 * between Android components as a Parcel. A Parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. Adding or reordering a
 * property means changing both methods together.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CircleConstants.TargetPageType
import com.cylelio.models.followstores.Asset

@JsonClass(generateAdapter = true)
data class BannerModel(

    @Json(name = "asset") val asset: Asset?,
    @Json(name = "targetEntityType") val targetEntityType: TargetPageType?,
    @Json(name = "targetEntityId") val targetEntityId: String?,
    @Json(name = "deepLinkURL") val deepLinkURL: String?,
    @Json(name = "subTitle") val subTitle: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "tag") val tag: String?,
    @Json(name = "parameters") val parameters: Parameters?,
    @Json(name = "mirror") val mirror: Boolean?,
    @Json(name = "targetVerticalId") val targetVerticalId: String?
) : Parcelable {


    /**
     * Parcelable implemented by hand; nullable values are written with a 0/1 presence flag first.
     */

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight through writeString, which records null on its own, so only the four
     * non-string fields carry a presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (asset == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            asset!!.writeToParcel(out, flags)
        }
        if (targetEntityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, so renaming a
            // constant makes parcels that hold the old name fail to read.
            out.writeString(targetEntityType!!.name)
        }
        out.writeString(targetEntityId)
        out.writeString(deepLinkURL)
        out.writeString(subTitle)
        out.writeString(title)
        out.writeString(tag)
        if (parameters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parameters!!.writeToParcel(out, flags)
        }
        if (mirror == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // mirror takes up to two ints: null is written as 0, true as 1 then 1, and false as 1
            // then 0.
            out.writeInt(if (mirror!!) 1 else 0)
        }
        out.writeString(targetVerticalId)
    }


    class Creator : Parcelable.Creator<BannerModel> {

        override fun createFromParcel(`in`: Parcel): BannerModel {
            return BannerModel(
                if (`in`.readInt() == 0) null else Asset.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else TargetPageType.valueOf(`in`.readString()!!),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else Parameters.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<BannerModel> = Creator()
    }

}

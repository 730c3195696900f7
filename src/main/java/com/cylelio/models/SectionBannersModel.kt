/*
 * Holds one banner section decoded from JSON by Moshi, with a content type, an optional layout
 * presentation and a titled list of banners, and flattens it into an Android Parcel. writeToParcel
 * and each CREATOR mirror one another: fields are read back in exactly the order they were
 * written, and the nested objects are written inline into the same parcel.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionBannersModel(
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "presentation") val presentation: SectionPresentation?,
    @Json(name = "content") val content: Content
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentType)
        // A presence flag comes before the optional presentation. A 1 means its fields follow and
        // a 0 means nothing follows, and CREATOR reads this flag to decide whether to return null.
        if (presentation != null) {
            dest.writeInt(1)
            presentation.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Content is non-null, so it is written without a flag and must stay last to match the
        // read order.
        content.writeToParcel(dest, flags)
    }

    @JsonClass(generateAdapter = true)
    data class Content(
        @Json(name = "title") val title: String?,
        @Json(name = "data") val banners: List<BannerModel>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            // The count goes before the items so the reader knows how many to read. For two
            // banners the parcel holds 2 followed by two banner records.
            dest.writeInt(banners.size)
            for (item in banners) {
                item.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Content> {

                override fun createFromParcel(parcel: Parcel): Content {
                    return Content(
                        title = parcel.readString(),
                        banners = ArrayList<BannerModel>().apply {
                            // Reads the count written by writeToParcel and decodes that many
                            // banners in order. A count of 0 gives an empty list.
                            repeat(parcel.readInt()) { add(
                                BannerModel.CREATOR.createFromParcel(
                                    parcel
                                )
                            ) }
                        }
                    )
                }

                override fun newArray(size: Int): Array<Content?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionBannersModel> {

            override fun createFromParcel(parcel: Parcel): SectionBannersModel {
                return SectionBannersModel(
                    contentType = parcel.readString(),
                    presentation = if (parcel.readInt() == 0) null else SectionPresentation.CREATOR.createFromParcel(
                        parcel
                    ),
                    content = Content.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SectionBannersModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Models a product section that is read from JSON through Moshi and passed between Android
 * components as a Parcelable. It nests Content, which holds an optional title and a Data, and Data
 * holds an id, a name and a list of ProductModel items. Each level writes its fields to the parcel
 * in a fixed order, and its Parcel constructor reads them back in that same order. Nested parts
 * are handed to their own CREATOR, so a change to one side must be mirrored on the other.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.ProductModel
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SectionProductsModel(

        @Json(name = "contentType")
        val contentType: String?,

        @Json(name = "presentation")
        val presentation: SectionPresentation?,

        @Json(name = "content")
        val content: Content
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: contentType, then the
     * presence flag and presentation, then content.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            // A leading 0 marks an absent presentation
            if (parcel.readInt() == 0) null else SectionPresentation.CREATOR.createFromParcel(parcel),
            Content.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        // The 0/1 flag tells the Parcel constructor whether presentation bytes follow; without it
        // the reader could not tell an absent presentation from the start of content.
        if (presentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentation.writeToParcel(parcel, flags)
        }
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionProductsModel> {
            override fun createFromParcel(parcel: Parcel): SectionProductsModel {
                return SectionProductsModel(parcel)
            }

            override fun newArray(size: Int): Array<SectionProductsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Content is required in every section and carries the payload; only its title may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Content(

            @Json(name = "title")
            val title: String? = null,

            @Json(name = "data")
            val data: Data
    ) : Parcelable {

        /**
         * title may come back null; data follows directly with no presence flag because it is
         * non-null and is always written.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                Data.CREATOR.createFromParcel(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    return Content(parcel)
                }

                override fun newArray(size: Int): Array<Content?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @JsonClass(generateAdapter = true)
    data class Data(

            @Json(name = "id")
            val id: String,

            @Json(name = "name")
            val name: String,

            @Json(name = "items")
            val items: List<ProductModel>
    ) : Parcelable {

        /**
         * The !! calls throw if the parcel holds a null string where id or name is expected. The
         * list is rebuilt by first reading the count written by writeToParcel and then reading
         * that many ProductModel entries in order; for example, a count of 3 reads three entries
         * and a count of 0 yields an empty list.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { parcelableCreator<ProductModel>().createFromParcel(parcel) })

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            // This size prefix is how the Parcel constructor knows how many items to read back.
            parcel.writeInt(items.size)
            for (model in items) {
                model.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}

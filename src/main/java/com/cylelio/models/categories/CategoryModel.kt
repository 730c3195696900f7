/*
 * Category tree node that Moshi decodes from JSON and that is passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, prefixing each nullable one with
 * a 0 or 1 presence flag. CREATOR.createFromParcel reads them back in exactly that order.
 * Subcategories are written recursively, so a whole nested tree round-trips. The two methods must
 * be changed together, because any change in order shifts every later read.
 */
package com.cylelio.models.categories

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset

@JsonClass(generateAdapter = true)
data class CategoryModel(

    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "subCategories")
    var subCategories: List<CategoryModel>? = emptyList(),
    @Json(name = "primaryAsset")
    var primaryAsset: Asset? = null,
    @Json(name = "presentation")
    var presentation: Presentation? = null,
    @Json(name = "selected")
    var selected: Boolean = false,
    @Json(name = "path")
    val path: String? = null,
    @Json(name = "isRoot")
    val isRt: Boolean? = null,
    @Json(name = "mirror")
    val mirror: Boolean? = null,
) : Parcelable {

    /**
     * A missing or null isRoot value from the JSON counts as false.
     */
    val isRoot: Boolean
        get() = isRt ?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // List layout is a flag, then a count, then each child's full record. For example, two
        // children produce 1, 2, the first child's record, then the second's.
        if (subCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subCategories!!.size)
            for (i in subCategories!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (primaryAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAsset!!.writeToParcel(parcel, flags)
        }
        if (presentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentation!!.writeToParcel(parcel, flags)
        }
        // selected is non-null, so it is written as a bare 1 or 0 with no presence flag.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(path)
        if (isRt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Each nullable boolean takes two ints: a presence flag, then 1 for true or 0 for
            // false.
            parcel.writeInt(if (isRt) 1 else 0)
        }
        if (mirror == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mirror) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            var subCategories: MutableList<CategoryModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Each recursive call consumes one child's entire record before the next child
                // begins.
                subCategories = MutableList(size) {
                    CategoryModel.createFromParcel(parcel)
                }
            }
            val primaryAsset =
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
            val presentation =
                if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel)
            val selected = parcel.readInt() != 0
            val path = parcel.readString()
            val isRt = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mirror = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // A 0 flag for subCategories yields null rather than the constructor's empty-list
            // default, because the value is passed explicitly.
            return CategoryModel(
                id,
                name,
                subCategories,
                primaryAsset,
                presentation,
                selected,
                path,
                isRt,
                mirror
            )
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }

}

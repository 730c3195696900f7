/*
 * Pairs an optional AttributeModel with an optional string value, and can travel both as JSON
 * through Moshi and as an Android Parcelable. isValid requires both parts to be present and the
 * attribute's own check to pass. Parceling writes a presence flag, then the attribute if present,
 * then the string.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProductAttributes(
    @Json(name = "productAttribute")
    val productAttribute: AttributeModel?,
    @Json(name = "value")
    val value: String?,
) : Parcelable {
    /**
     * && short-circuits, so the attribute's isValid runs only once the null check has passed, and
     * the val smart-casts to non-null.
     */
    fun isValid() = productAttribute != null && productAttribute.isValid() && value != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productAttribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productAttribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductAttributes> {
        override fun createFromParcel(parcel: Parcel): ProductAttributes {
            return ProductAttributes(
                parcel.run { if (readInt() == 0) null else parcelableCreator<AttributeModel>().createFromParcel(this) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductAttributes?> {
            return arrayOfNulls(size)
        }
    }
}

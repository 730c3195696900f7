/*
 * Holds one cart item with its prices, stock count and nested product, read from JSON by field
 * name and carried as a Parcelable. It uses the same layout as CartProductModel: each nullable
 * number or object is written after an int flag, 0 for null and 1 for present. createFromParcel
 * reads the fields back in exactly the order writeToParcel writes them. stockQuantity is the only
 * mutable field.
 */
package com.cylelio.models.cart

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset

@JsonClass(generateAdapter = true)
data class CartSku(@Json(name = "id") val id: String?,
    @Json(name = "price") val price: Double?,
    @Json(name = "salePrice") val salePrice: Double?,
    @Json(name = "stockQuantity") var stockQuantity: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "product") val product: CartProductModel?,
    @Json(name = "primaryAsset") val primaryAsset: Asset?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartSku> {
        override fun createFromParcel(parcel: Parcel): CartSku {
            // Each nullable Double or Int is read only when its flag is nonzero. A null price
            // leaves just the 0 flag in the stream, so the next read moves straight on to
            // salePrice.
            return CartSku(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CartProductModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CartSku?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // For example, a price of 9.5 writes int 1 then double 9.5, while a null price writes only
        // int 0.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (salePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(salePrice)
        }
        // stockQuantity is a var, so Kotlin cannot smart-cast it after the null check, and the !!
        // asserts the value just checked.
        if (stockQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stockQuantity!!)
        }
        parcel.writeString(name)
        // The nested product writes its own flagged layout into this parcel, and
        // CartProductModel.CREATOR consumes that layout in turn when reading.
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
        if (primaryAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAsset.writeToParcel(parcel, flags)
        }
    }
}

/*
 * Holds a category's id, name, optional product list and optional primary asset, read from JSON
 * through a Moshi-generated adapter and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order: id, name, a
 * presence flag followed by the count and the products, then a presence flag followed by the
 * asset.
 */
package com.cylelio.models.categories

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductModel
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CategoryWithItems(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "products") val products: List<ProductModel>? = null,
    @Json(name = "primaryAsset")  var primaryAsset: Asset? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0 marks a null list, while a 1 is followed by the count so the reader knows how many
        // products to read. For example, two products are written as 1, 2, product, product.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        if (primaryAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAsset?.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryWithItems> {
        override fun createFromParcel(parcel: Parcel): CategoryWithItems {
            var id = parcel.readString()
            var name = parcel.readString()
            var products: MutableList<ProductModel>? = null


            // Mirrors the flag written for products, so a flag of 0 leaves products null rather
            // than empty.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                products = mutableListOf<ProductModel>()
                for (i in 0 until size) {
                    products.add(parcelableCreator<ProductModel>().createFromParcel(parcel))
                }
            }

            var primaryAsset: Asset? = null
            if (parcel.readInt() != 0) {
                primaryAsset = Asset.CREATOR.createFromParcel(parcel)
            }
            // id and name are non-null fields, so !! throws if the parcel holds a null string in
            // those slots.
            return CategoryWithItems(id!!, name!!, products, primaryAsset)
        }

        override fun newArray(size: Int): Array<CategoryWithItems?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one product variant that a Moshi-generated adapter fills from JSON and that Android
 * components pass to each other as a Parcel. writeToParcel and createFromParcel must handle the
 * twelve constructor values in the same order. Each nullable value that is not a string is
 * preceded by an int flag, 0 for null and 1 for present, which tells the reader whether a value
 * follows.
 */
package com.cylelio.models.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductModel
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Sku(
    @Json(name = "id") val id: String,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "assets") val assets: List<Asset>? = null,
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "salePrice") val salePrice: Double? = null,
    @Json(name = "stockQuantity") var stockQuantity: Int? = null,
    @Transient var selected: Boolean = false,
    @Transient var wish: Boolean = false,
    @Json(name = "skuReference") var skuReference: String? = null,
    @Json(name = "product") var product: ProductModel? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku {
            return Sku(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> {
                        // After a flag of 1 come the element count and then each Asset in turn, so
                        // two assets are stored as 1, 2, asset, asset.
                        val assets = mutableListOf<Asset>()
                        val assetsSize = parcel.readInt()
                        repeat(assetsSize) {
                            assets.add(Asset.CREATOR.createFromParcel(parcel))
                        }
                        assets
                    }
                },
                parcel.readDouble(),
                when (parcel.readInt() == 0) {
                    // A flag of 0 means no double was written, so none is read; for example, a
                    // salePrice of 12.5 was stored as 1 followed by 12.5.
                    true -> null
                    else -> parcel.readDouble()
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                when (parcel.readInt() == 0) {
                    // This is the last value in the layout, and it is read only when its flag is
                    // 1.
                    true -> null
                    else -> parcelableCreator<ProductModel>().createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings get no flag because writeString records null itself, and the order here must match
     * the order in which createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        when (assets == null) {
            true -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                // The size comes before the elements so the reader knows how many Asset records to
                // consume.
                parcel.writeInt(assets!!.size)
                assets.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeDouble(price)
        when (salePrice == null) {
            true -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(salePrice!!)
            }
        }
        when (stockQuantity == null) {
            true -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(stockQuantity!!)
            }
        }
        // Booleans are written as 1 or 0, so these two values survive parcelling even though JSON
        // parsing skips them.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (wish) 1 else 0)
        parcel.writeString(skuReference)
        when (product == null) {
            true -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                product!!.writeToParcel(parcel, flags)
            }
        }
    }
}

/*
 * Converts CartSku objects to and from JSON objects with seven keys, passing each value to an
 * adapter taken from the Moshi instance given to the constructor. Reading matches each key against
 * a prebuilt options table, keeps the last value seen for a repeated key, discards unknown keys,
 * and builds the CartSku with null for every key that was absent. Writing emits the seven names in
 * a fixed order. With Moshi's usual writer settings, names whose value is null are dropped unless
 * serializeNulls is enabled. toJson rejects a null CartSku, so callers holding a nullable value
 * must wrap the adapter with nullSafe().
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.followstores.Asset

class CartSkuJsonAdapter(moshi: Moshi) : JsonAdapter<CartSku>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must stay
     * in step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "salePrice", "stockQuantity",
            "name", "product", "primaryAsset")

    /**
     * Shared by both string properties, id and name; the last argument only labels the adapter in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType requests the boxed Double, so a JSON null can be read and written; price and
     * salePrice both use it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    /**
     * Integer::class.java is the boxed type, which keeps stockQuantity nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
            "stockQuantity")

    private val nullableCartProductModelAdapter: JsonAdapter<CartProductModel?> =
            moshi.adapter(CartProductModel::class.java, emptySet(), "product")

    private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
            emptySet(), "primaryAsset")

    override fun toString(): String {
        val __stringLength = "GeneratedJsonAdapter(CartSku)".length
        val __result = StringBuilder(__stringLength).append("GeneratedJsonAdapter(CartSku)").toString()
        return __result
    }

    override fun fromJson(reader: JsonReader): CartSku {
        var id: String? = null
        var price: Double? = null
        var salePrice: Double? = null
        var stockQuantity: Int? = null
        var name: String? = null
        var product: CartProductModel? = null
        var primaryAsset: Asset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name not in the
            // table; -1 falls to the else branch.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> price = nullableDoubleAdapter.fromJson(reader)
                2 -> salePrice = nullableDoubleAdapter.fromJson(reader)
                3 -> stockQuantity = nullableIntAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> product = nullableCartProductModelAdapter.fromJson(reader)
                6 -> primaryAsset = nullableAssetAdapter.fromJson(reader)
                else -> {
                    // Both calls are needed: skipName drops the unknown key, and skipValue drops
                    // its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so a JSON object of {} yields a CartSku whose fields are all
        // null.
        return CartSku(
                id = id,
                price = price,
                salePrice = salePrice,
                stockQuantity = stockQuantity,
                name = name,
                product = product,
                primaryAsset = primaryAsset
        )
    }

    override fun toJson(writer: JsonWriter, value_: CartSku?) {
        // Writing null is left to the nullSafe() wrapper; this adapter itself requires a value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("salePrice")
        nullableDoubleAdapter.toJson(writer, value_.salePrice)
        writer.name("stockQuantity")
        nullableIntAdapter.toJson(writer, value_.stockQuantity)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("product")
        nullableCartProductModelAdapter.toJson(writer, value_.product)
        writer.name("primaryAsset")
        nullableAssetAdapter.toJson(writer, value_.primaryAsset)
        writer.endObject()
    }
}

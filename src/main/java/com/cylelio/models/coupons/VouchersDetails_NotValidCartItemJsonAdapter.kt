/*
 * Converts a single VouchersDetails.NotValidCartItem to and from a JSON object with Moshi. It
 * follows the same pattern as the parent adapter: fromJson matches keys against a fixed Options
 * table and fills local nullable variables before calling the constructor. toJson writes all six
 * keys in the table's order. The nested assetDTO object is delegated to whatever adapter Moshi
 * resolves for AssetDTO.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VouchersDetails_NotValidCartItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VouchersDetails.NotValidCartItem>() {
    /**
     * selectName returns the position of a matched name here, from 0 to 5. The when branches in
     * fromJson rely on these exact positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetDTO",
        "categoryName",
        "id",
        "name",
        "onSale",
        "price"
    )

    private val nullableAssetDTOAdapter: JsonAdapter<VouchersDetails.NotValidCartItem.AssetDTO?> =
        moshi.adapter(
            VouchersDetails.NotValidCartItem.AssetDTO::class.java,
            emptySet(),
            "assetDTO"
        )

    /**
     * This adapter is reused for both categoryName and name; the "categoryName" label only affects
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "categoryName")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * onSale accepts JSON true, false or null; a string such as "true" fails, because the Boolean
     * adapter reads with nextBoolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onSale")

    /**
     * Integer JSON numbers are accepted as prices and become doubles, so 20 is read as 20.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")


    override fun toString(): String {
        // 21 characters of prefix, 32 for "VouchersDetails.NotValidCartItem" and 1 for ")" make
        // the 54-character capacity.
        val stringBuilder = StringBuilder(54).append("GeneratedJsonAdapter(")
            .append("VouchersDetails.NotValidCartItem")
            .append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): VouchersDetails.NotValidCartItem? {
        var assetDTO: VouchersDetails.NotValidCartItem.AssetDTO? = null
        var categoryName: String? = null
        var id: Int? = null
        var name: String? = null
        var onSale: Boolean? = null
        var price: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and both its name and value are skipped so that parsing
            // can continue with the next key.
            when (reader.selectName(options)) {
                0 -> assetDTO = nullableAssetDTOAdapter.fromJson(reader)
                1 -> categoryName = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> onSale = nullableBooleanAdapter.fromJson(reader)
                5 -> price = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is nullable, so an empty JSON object {} produces an item whose fields are
        // all null.
        return VouchersDetails.NotValidCartItem(
            assetDTO = assetDTO,
            categoryName = categoryName,
            id = id,
            name = name,
            onSale = onSale,
            price = price
        )
    }


    override fun toJson(writer: JsonWriter, value_: VouchersDetails.NotValidCartItem?) {
        if (value_ == null) {
            // Non-null input is required; the nullSafe wrapper is the way to emit a JSON null for
            // a missing item.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetDTO")
        nullableAssetDTOAdapter.toJson(writer, value_.assetDTO)
        writer.name("categoryName")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("onSale")
        nullableBooleanAdapter.toJson(writer, value_.onSale)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}

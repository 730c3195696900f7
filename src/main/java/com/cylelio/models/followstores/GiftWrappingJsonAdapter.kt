/*
 * Reads and writes GiftWrapping as a JSON object with keys asset, id, price and stockQuantity,
 * handing each value to the adapter Moshi supplies for its type, including the Asset adapter for
 * the nested object. fromJson gathers fields into nullable locals while looping over names and
 * builds the object only after endObject. Asset and id may be absent or null, while price and
 * stockQuantity must be present and non-null. toJson writes all four keys in a fixed order.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftWrappingJsonAdapter(moshi: Moshi) : JsonAdapter<GiftWrapping>() {

    /**
     * Indices 0 to 3 here map to the when branches in fromJson, so reordering one side alone would
     * assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset", "id", "price", "stockQuantity")

    private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter<Asset?>(
        Asset::class.java, emptySet(), "asset"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "id"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.java, emptySet(), "price"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "stockQuantity"
    )

    override fun toString(): String {
        // The capacity 34 is the length of "GeneratedJsonAdapter(GiftWrapping)": 21 + 12 + 1
        // characters.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("GiftWrapping").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GiftWrapping {
        var asset: Asset? = null
        var id: String? = null
        // Boxed nullable locals tell "never seen" apart from a real value, so a missing price or
        // stockQuantity is reported after the loop instead of defaulting to 0.
        var price: Double? = null
        var stockQuantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> asset = nullableAssetAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for price fails here with unexpectedNull, which is a
                // separate error from the missingProperty raised when the key never appears.
                2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                    reader)
                3 -> stockQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stockQuantity",
                    "stockQuantity", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected: a later occurrence overwrites the local, so the last
        // value wins. For example, {"price":1,"price":2,"stockQuantity":3} gives price 2.0.
        return GiftWrapping(
            asset = asset,
            id = id,
            price = price ?: throw Util.missingProperty("price", "price", reader),
            stockQuantity = stockQuantity ?: throw Util.missingProperty("stockQuantity", "stockQuantity",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftWrapping?) {
        // A null GiftWrapping is rejected rather than written, so callers that need nulls must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
        writer.beginObject()
        writer.name("asset")
        nullableAssetAdapter.toJson(writer, value.asset)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("stockQuantity")
        intAdapter.toJson(writer, value.stockQuantity)
        writer.endObject()
    }
}

/*
 * Converts ProductGiftOptions to and from JSON with Moshi. All three keys are required and must be
 * non-null. fromJson collects values into nullable locals and fails if a key carries an explicit
 * null. It also fails after the object ends if any key never appeared. toJson writes the three
 * names in a fixed order.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductGiftOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductGiftOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "allowGiftWrapping",
            "giftWrappingPrice")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "allowGiftWrapping")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "giftWrappingPrice")

    /**
     * The capacity 40 is the exact result length: 21 for "GeneratedJsonAdapter(", 18 for
     * "ProductGiftOptions" and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductGiftOptions").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductGiftOptions {
        // These locals are nullable only so that a key missing from the input can be detected
        // after the loop.
        var id: Int? = null
        var allowGiftWrapping: Boolean? = null
        var giftWrappingPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, at the key itself. This is separate from a key
                // that is absent altogether, which is caught when the object is built.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> allowGiftWrapping = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("allowGiftWrapping", "allowGiftWrapping", reader)
                2 -> giftWrappingPrice = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("giftWrappingPrice", "giftWrappingPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is consumed as well, so the reader stays aligned for
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key raises its own error. For example, {"id":1,"allowGiftWrapping":true}
        // passes the first two checks and fails on giftWrappingPrice.
        return ProductGiftOptions(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                allowGiftWrapping = allowGiftWrapping ?: throw
                Util.missingProperty("allowGiftWrapping", "allowGiftWrapping", reader),
                giftWrappingPrice = giftWrappingPrice ?: throw
                Util.missingProperty("giftWrappingPrice", "giftWrappingPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductGiftOptions?) {
        // Rejects a null value. Writing null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("allowGiftWrapping")
        booleanAdapter.toJson(writer, value_.allowGiftWrapping)

        writer.name("giftWrappingPrice")
        doubleAdapter.toJson(writer, value_.giftWrappingPrice)

        writer.endObject()
    }
}

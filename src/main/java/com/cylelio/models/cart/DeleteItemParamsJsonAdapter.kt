/*
 * Reads and writes DeleteItemParams as a JSON object with the single required key "sku", and hands
 * the nested value to the DeleteSkuParams adapter taken from Moshi. Reading fails when sku is an
 * explicit null or missing, skips any other key, and keeps the last value if sku repeats.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteItemParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteItemParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sku")

    private val deleteSkuParamsAdapter: JsonAdapter<DeleteSkuParams> =
            moshi.adapter(DeleteSkuParams::class.java, emptySet(), "sku")

    override fun toString(): String {
        val __stringLength = "GeneratedJsonAdapter(DeleteItemParams)".length
        val __result = StringBuilder(__stringLength).append("GeneratedJsonAdapter(DeleteItemParams)").toString()
        return __result
    }

    override fun fromJson(reader: JsonReader): DeleteItemParams {
        var sku: DeleteSkuParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sku = deleteSkuParamsAdapter.fromJson(reader)
                    if (sku == null) {
                        // An explicit null fails at once, with the reader's path in the error.
                        throw Util.unexpectedNull("sku", "sku", reader)
                    }
                }
                -1 -> {
                    // Unknown keys and their whole values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing sku key reaches this point with sku still null and throws missingProperty.
        return if (sku != null) {
            DeleteItemParams(
                    sku = sku
            )
        } else {
            throw Util.missingProperty("sku", "sku", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteItemParams?) {
        // A null input throws, because writing JSON null is left to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        deleteSkuParamsAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }
}

/*
 * Converts MinCheckoutAmount to and from a JSON object in which both "on" and "value" are
 * required. fromJson loops over the names and stores each match in a nullable local, skipping
 * unknown keys along with their values. After endObject it builds the object and fails if either
 * key was absent, while an explicit null fails earlier, inside the loop. toJson writes both keys
 * in a fixed order.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MinCheckoutAmountJsonAdapter(moshi: Moshi) : JsonAdapter<MinCheckoutAmount>() {

    /**
     * Index 0 maps to "on" and index 1 to "value", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("on", "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "on"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.java, emptySet(), "value"
    )

    override fun toString(): String {
        // The capacity 39 is the length of "GeneratedJsonAdapter(MinCheckoutAmount)": 21 + 17 + 1
        // characters.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("MinCheckoutAmount").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MinCheckoutAmount {
        var on: Boolean? = null
        var value_: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> on = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("on", "on", reader)
                // Util.unexpectedNull takes a property label and then the JSON key. The key passed
                // here is "value", the name that appears in the input.
                1 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"on":true,"value":5} yields on true and value 5.0, while {"on":true}
        // reaches this point and throws missingProperty for value. A repeated key keeps its last
        // value.
        return MinCheckoutAmount(
            on = on ?: throw Util.missingProperty("on", "on", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MinCheckoutAmount?) {
        // A null MinCheckoutAmount is rejected rather than written as JSON null, so callers that
        // need nulls must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
        writer.beginObject()
        writer.name("on")
        booleanAdapter.toJson(writer, value.on)
        writer.name("value")
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}

/*
 * Converts SingleDeliveryPeriod to and from a JSON object with the keys now, from and to, using
 * Moshi's streaming reader and writer. Reading matches each name against a precomputed options
 * table, keeps the last value seen for each key, skips unknown keys, and throws if any of the
 * three is null or absent. Writing emits all three keys in a fixed order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleDeliveryPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleDeliveryPeriod>() {
    /**
     * The index of each name here is the case number matched in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("now", "from", "to")

    /**
     * One boolean and one string adapter are built once per instance and reused on every call; the
     * string adapter serves both from and to.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "now")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "from")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SingleDeliveryPeriod").append(')')
    }

    override fun fromJson(reader: JsonReader): SingleDeliveryPeriod {
        // The fields start null so that, after the loop, a value that is still null means its key
        // never appeared; a repeated key overwrites the earlier value.
        var now: Boolean? = null
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 if the name is
            // not there.
            when (reader.selectName(options)) {
                0 -> now = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("now", "now",
                        reader)
                1 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                        reader)
                2 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key still missing at this point throws; for example, {"now":true,"from":"9"} fails
        // on to.
        return SingleDeliveryPeriod(
                now = now ?: throw Util.missingProperty("now", "now", reader),
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; nullable handling is left to a
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SingleDeliveryPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("now")
        booleanAdapter.toJson(writer, value_.now)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}

/*
 * Converts DeliveryMinutes objects to and from JSON objects with the keys "minutes" and "zoneId",
 * both read and written through one String adapter taken from the Moshi instance at construction.
 * fromJson walks the object's keys once, keeps the last value seen for each key and skips any
 * other key, then builds the result. toJson writes both keys in that fixed order.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeliveryMinutesJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMinutes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minutes", "zoneId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "minutes")

    public override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("DeliveryMinutes").append(")").toString()

    }

    override fun fromJson(reader: JsonReader): DeliveryMinutes {
        var minutes: String? = null
        var zoneId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for "minutes", 1 for "zoneId") or
            // -1 for any other key, so the option order must match these branches.
            when (reader.selectName(options)) {
                0 -> minutes = nullableStringAdapter.fromJson(reader)
                1 -> zoneId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its field null, so an empty object {} yields both
        // fields null.
        return DeliveryMinutes(
                minutes = minutes,
                zoneId = zoneId
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryMinutes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minutes")
        nullableStringAdapter.toJson(writer, value_.minutes)
        writer.name("zoneId")
        nullableStringAdapter.toJson(writer, value_.zoneId)
        writer.endObject()
    }
}

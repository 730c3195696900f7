/*
 * Converts WorkingHours to and from a JSON object with the two keys "from" and "to", both handled
 * by one shared String delegate. fromJson accepts the keys in any order, skips unknown ones and
 * builds the object only after the closing brace. toJson always writes "from" before "to".
 */
package com.cylelio.models.verticals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkingHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkingHours>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): WorkingHours {
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either key fails at once as unexpected null; a key that never
                // appears fails later as a missing property, with "from" checked before "to".
                0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                    reader)
                1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
            }
        }
        reader.endObject()
        return WorkingHours(from = from ?: throw Util.missingProperty("from", "from", reader), to = to ?: throw Util.missingProperty("to", "to", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: WorkingHours?
    ) {
        // A null WorkingHours is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkingHours)"
    }
}

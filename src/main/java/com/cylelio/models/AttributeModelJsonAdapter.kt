/*
 * Reads and writes AttributeModel as a JSON object with a single label key. The string value is
 * handled by a nullable String adapter taken from the Moshi instance passed in. fromJson walks
 * every key and skips any other key along with its value; a repeated label leaves the last value
 * read.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String =
        StringBuilder(36).apply { append("GeneratedJsonAdapter(").append("AttributeModel")
        append(')') }.toString()

    override fun fromJson(reader: JsonReader): AttributeModel {
        var name0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each label match overwrites name0, so with duplicates the last one wins.
                0 -> name0 = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a label key, name stays null, and isValid on the result returns false.
        return AttributeModel(name = name0)
    }

    override fun toJson(writer: JsonWriter, value_: AttributeModel?) {
        if (value_ == null) {
            // A null model is rejected outright; callers needing null support must use nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

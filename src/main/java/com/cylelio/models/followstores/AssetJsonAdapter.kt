/*
 * Converts Asset to and from a JSON object with one optional "url" field, handing the value to the
 * String adapter Moshi supplies. fromJson walks the object's names against the options table,
 * skipping any unknown name and its value, so extra keys are ignored and an absent url leaves the
 * field null.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {

    /**
     * Index 0 returned by selectName stands for "url", matching the single branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "url"
    )

    override fun toString(): String {
        // The capacity 27 is the length of "GeneratedJsonAdapter(Asset)": 21 + 5 + 1 characters.
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Asset").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Asset {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Asset(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: Asset?) {
        // A null Asset is rejected rather than written, so callers that need nulls must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

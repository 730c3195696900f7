/*
 * Converts Presentation to and from JSON with Moshi, matching keys by index into a fixed option
 * list and delegating every value to one nullable string adapter. fromJson walks the object, fills
 * local variables and builds the instance after endObject. toJson writes all three names in the
 * same order.
 */
package com.cylelio.models.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Presentation>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is displayTemplate, 1 is
     * headerBGColor and 2 is headerTxtColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayTemplate", "headerBGColor",
        "headerTxtColor"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "displayTemplate"
    )

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("Presentation").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Presentation? {
        reader.beginObject()
        var displayTemplate: String? = null
        var headerBGColor: String? = null
        var headerTxtColor: String? = null

        // Missing keys keep their null default, so an empty JSON object {} yields a Presentation
        // with all three fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayTemplate =  nullableStringAdapter.fromJson(reader)
                1 -> headerBGColor =  nullableStringAdapter.fromJson(reader)
                2 -> headerTxtColor =  nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Presentation(
                displayTemplate = displayTemplate,
                    headerBGColor = headerBGColor,
                    headerTxtColor = headerTxtColor
            )
    }

    override fun toJson(writer: JsonWriter, value_: Presentation?) {
        if (value_ == null) {
            // Null input is rejected here rather than written as JSON null; wrapping the adapter
            // with nullSafe() is what allows it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayTemplate")
        nullableStringAdapter.toJson(writer, value_.displayTemplate)
        writer.name("headerBGColor")
        nullableStringAdapter.toJson(writer, value_.headerBGColor)
        writer.name("headerTxtColor")
        nullableStringAdapter.toJson(writer, value_.headerTxtColor)
        writer.endObject()
    }
}

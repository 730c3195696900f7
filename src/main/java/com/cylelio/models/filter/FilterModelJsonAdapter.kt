/*
 * Reads and writes FilterModel as a JSON object with four required keys. Reading looks up each key
 * by its index in the options table, rejects an explicit null at once, skips unknown keys, and
 * after the object closes fails if any required key never appeared. Writing emits all four keys in
 * a fixed order.
 */
package com.cylelio.models.filter

import android.graphics.drawable.Drawable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FilterModel>() {
    /**
     * The index of each name here is what fromJson's when branches check, so "type" selects 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "type",
            "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val drawableAdapter: JsonAdapter<Drawable> = moshi.adapter(Drawable::class.java,
            emptySet(), "icon")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    /**
     * Locals start nullable though the properties are not, so an absent key can be told apart
     * after the loop.
     */
    override fun fromJson(reader: JsonReader): FilterModel {
        var title: String? = null
        var icon: Drawable? = null
        var type: String? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null, such as {"title":null}, fails here with
                // unexpectedNull before the rest of the object is read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> icon = drawableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                3 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                        "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in property order, so for {} the error names title first.
        return FilterModel(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    /**
     * Rejects a null model; values are written in the order title, icon, type, selected.
     */
    override fun toJson(writer: JsonWriter, value_: FilterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        drawableAdapter.toJson(writer, value_.icon)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * Capacity 33 is 21 for the prefix, 11 for FilterModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FilterModel").append(')')
    }
}

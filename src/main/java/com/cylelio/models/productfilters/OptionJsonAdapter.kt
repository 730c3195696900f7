/*
 * Reads and writes Option as a JSON object. The nested globalOption goes to whatever adapter the
 * Moshi instance gives for GlobalOption, and the scalars go to string and boolean adapters fetched
 * once at construction. fromJson reads the whole object into nullable locals, then checks the
 * required fields before calling the constructor, so errors for missing keys come only after
 * endObject. toJson always writes the four keys in declaration order.
 */
package com.cylelio.models.productfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi): JsonAdapter<Option>() {
    /**
     * Indices 0 to 3 follow this key order, and selectName gives -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalOption", "id", "value", "selected")

    private val globalOptionAdapter: JsonAdapter<GlobalOption> =
            moshi.adapter(GlobalOption::class.java, emptySet(), "globalOption")

    /**
     * The last argument names the field for error messages; id uses a nullable adapter so that a
     * JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    public override fun fromJson(reader: JsonReader): Option {
        var globalOption: GlobalOption? = null
        var id: String? = null
        var value_: String? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    globalOption = globalOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalOption",
                            "globalOption", reader)
                }
                1 -> {
                    // id is the one optional field: a JSON null or an absent key both leave it
                    // null, and no missing check follows.
                    id = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                3 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                            "selected", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field fails with a missing-property error when its key never appeared; for
        // example, {"value":"x","selected":true} throws for globalOption.
        return Option(
            globalOption = globalOption ?: throw Util.missingProperty("globalOption", "globalOption",
                    reader),
            id = id,
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalOption")
        globalOptionAdapter.toJson(writer, value_.globalOption)
        writer.name("id")
        // A null id still goes through the adapter; whether the pair appears in the output depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }
}

/*
 * Converts a free-delivery model's delivery attributes to and from a JSON object with Moshi.
 * fromJson matches each key against a fixed option table, whose positions choose the branch. It
 * builds the value only after the object closes. toJson writes the three keys back in a fixed
 * order, and one String adapter serves both text fields.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeDeliveryModel_DeliveryAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<FreeDeliveryModel.DeliveryAttributes>() {
    /**
     * Order matters: selectName gives 0 for details, 1 for title, 2 for icon and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("details", "title", "icon")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "details")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "icon")

    override fun toString(): String {
        // 58 is the exact length: 21 for the prefix, 36 for the type name and 1 for the closing
        // parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("FreeDeliveryModel.DeliveryAttributes")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FreeDeliveryModel.DeliveryAttributes {
        var details: String? = null
        var title: String? = null
        var icon: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails later in the
                // constructor call; a repeated key keeps its last value.
                0 -> details = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("details", "details", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // icon has no such check, so both a JSON null and an absent key leave it null.
                2 -> icon = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreeDeliveryModel.DeliveryAttributes(
            details = details ?: throw Util.missingProperty("details", "details", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreeDeliveryModel.DeliveryAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableIntAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}

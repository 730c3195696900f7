/*
 * Converts SectionPresentation to and from a JSON object with Moshi. Each known key is matched to
 * one field, and its value is handed to a per-type adapter taken from the Moshi instance. Reading
 * accepts keys in any order, skips unknown ones and leaves absent fields null. Writing emits all
 * six keys in a fixed order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.CircleConstants.SectionCellStyle

/**
 * JSON adapter for [SectionPresentation].
 */
class SectionPresentationJsonAdapter(moshi: Moshi) : JsonAdapter<SectionPresentation>() {

    /**
     * The position of each name here is the value selectName returns, so this order must match the
     * 0 to 5 cases in fromJson.
     */
    private val options = JsonReader.Options.of(
        "orientation",
        "rowsCount",
        "columnsCount",
        "style",
        "itemSize",
        "itemHeight"
    )


    /**
     * One String? adapter is shared by orientation, itemSize and itemHeight, and one Int? adapter
     * is shared by both counts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orientation")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null decodes to null instead of
     * failing as it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rowsCount")

    private val nullableSectionCellStyleAdapter: JsonAdapter<SectionCellStyle?> =
        moshi.adapter(SectionCellStyle::class.java, emptySet(), "style")

    override fun toString(): String {
        // 41 is the exact length of the result: 21 characters for the prefix, 19 for the class
        // name and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("SectionPresentation").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SectionPresentation {
        return reader.run {

            beginObject()

            var orientation: String? = null
            var rowsCount: Int? = null
            var columnsCount: Int? = null
            var style: SectionCellStyle? = null
            var itemSize: String? = null
            var itemHeight: String? = null

            // If a key appears twice, the later value overwrites the earlier one.
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }

                    0 -> {
                        orientation = nullableStringAdapter.fromJson(reader)
                    }

                    1 -> {
                        rowsCount = nullableIntAdapter.fromJson(reader)
                    }

                    2 -> {
                        columnsCount = nullableIntAdapter.fromJson(reader)
                    }

                    3 -> {
                        style = nullableSectionCellStyleAdapter.fromJson(reader)
                    }

                    4 -> {
                        itemSize = nullableStringAdapter.fromJson(reader)
                    }

                    5 -> {
                        itemHeight = nullableStringAdapter.fromJson(reader)
                    }
                }
            }

            endObject()

            return@run SectionPresentation(
                orientation = orientation,
                rowsCount = rowsCount,
                columnsCount = columnsCount,
                style = style,
                itemSize = itemSize,
                itemHeight = itemHeight
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionPresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()

            // Null field values are still passed to their adapters, so whether null keys appear in
            // the output depends on the writer's serializeNulls setting.
            name("orientation")
            nullableStringAdapter.toJson(writer, value_.orientation)

            name("rowsCount")
            nullableIntAdapter.toJson(writer, value_.rowsCount)

            name("columnsCount")
            nullableIntAdapter.toJson(writer, value_.columnsCount)

            name("style")
            nullableSectionCellStyleAdapter.toJson(writer, value_.style)

            name("itemSize")
            nullableStringAdapter.toJson(writer, value_.itemSize)

            name("itemHeight")
            nullableStringAdapter.toJson(writer, value_.itemHeight)

            endObject()
        }
    }
}

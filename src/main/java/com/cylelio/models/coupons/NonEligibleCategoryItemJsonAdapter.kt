/*
 * Reads and writes a [NonEligibleCategoryItem] as a JSON object with a categoryName string and a
 * nonEligibleItems array. fromJson collects both keys in any order, skips unknown keys, and builds
 * the object only after the closing brace. toJson writes the keys back with categoryName first.
 * Both fields are required and may not be null.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This class can serialize and deserialize [NonEligibleCategoryItem]s using the Moshi library.
 * @param moshi Moshi library
 */
internal class NonEligibleCategoryItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<NonEligibleCategoryItem>() {

    /**
     * Options for JSON serialization and deserialization.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryName",
            "nonEligibleItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "categoryName")
    /**
     * Builds the List<Item> type at runtime, so each array element is parsed as an Item by
     * whatever adapter Moshi resolves for Item.
     */
    private val listOfItemAdapter: JsonAdapter<List<Item>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "nonEligibleItems")

    override fun toString(): String =
            buildString(45) { append("GeneratedJsonAdapter(NonEligibleCategoryItem)") }

    /**
     * Deserializes a [reader] into an [NonEligibleCategoryItem].
     * @param reader JSON to deserialize
     * @return [NonEligibleCategoryItem]
     */
    override fun fromJson(reader: JsonReader): NonEligibleCategoryItem? {
        var cCategoryName: String? = null
        var cNonEligibleItems: List<Item>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 or 1 matches a known key; -1 marks any other key, whose name and value are
            // both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    cCategoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "categoryName", "categoryName", reader)
                }
                1 -> {
                    // A JSON null array throws here, while an empty array [] is accepted and gives
                    // an empty list.
                    cNonEligibleItems = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nonEligibleItems", "nonEligibleItems", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been consumed; for
        // example {"categoryName":"C"} throws missingProperty for nonEligibleItems.
        return NonEligibleCategoryItem(
                categoryName = cCategoryName ?: throw Util.missingProperty(
                        "categoryName", "categoryName", reader),
                nonEligibleItems = cNonEligibleItems ?: throw Util.missingProperty(
                        "nonEligibleItems", "nonEligibleItems", reader)
        )
    }

    /**
     * Serializes an [NonEligibleCategoryItem] into a [writer].
     * @param writer Destination of the serialization
     * @param value_ [NonEligibleCategoryItem] to serialize
     */
    override fun toJson(writer: JsonWriter, value_: NonEligibleCategoryItem?) {
        // Null input is refused; wrap the adapter with nullSafe() to emit a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryName")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("nonEligibleItems")
        listOfItemAdapter.toJson(writer, value_.nonEligibleItems)
        writer.endObject()
    }

}

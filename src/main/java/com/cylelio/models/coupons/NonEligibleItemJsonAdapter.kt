/*
 * Reads and writes a [NonEligibleItem] as a JSON object holding a required discountedItems array
 * and an optional array grouped by category. fromJson gathers both keys in any order, skips
 * unknown keys, and checks the required one only after the object closes. toJson writes both keys
 * back in a fixed order.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This class can serialize and deserialize [NonEligibleItem]s using the Moshi library.
 * @param moshi Moshi library
 */
internal class NonEligibleItemJsonAdapter(moshi: Moshi) : JsonAdapter<NonEligibleItem>() {

    /**
     * The second key is spelled "nonIllegibleCategoryItems", which differs from the property name
     * nonEligibleCategoryItems. Reading and writing both use this JSON spelling, so input that
     * uses the property's spelling is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discountedItems",
            "nonIllegibleCategoryItems")
    private val listOfItemAdapter: JsonAdapter<List<Item>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
            "discountedItems")
    /**
     * Built from a runtime List<NonEligibleCategoryItem> type, so each array element is read as a
     * NonEligibleCategoryItem.
     */
    private val nullableListOfNonEligibleCategoryItemAdapter: JsonAdapter<List<NonEligibleCategoryItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NonEligibleCategoryItem::class.java), emptySet(), "nonEligibleCategoryItems")

    override fun toString(): String =
            buildString(37) { append("GeneratedJsonAdapter(NonEligibleItem)") }

    /**
     * Deserializes a [reader] into an [NonEligibleItem].
     * @param reader JSON to deserialize
     * @return [NonEligibleItem]
     */
    override fun fromJson(reader: JsonReader): NonEligibleItem? {
        // Both locals start null; after the loop, a null discountedItems means its key never
        // appeared.
        var cDiscountedItems: List<Item>? = null
        var cNonEligibleCategoryItems: List<NonEligibleCategoryItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cDiscountedItems = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountedItems", "discountedItems", reader)
                }
                1 -> {
                    // There is no null check here, so a JSON null and an absent key both leave the
                    // category list null.
                    cNonEligibleCategoryItems =
                            nullableListOfNonEligibleCategoryItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only discountedItems is enforced: {"discountedItems":[]} yields an empty item list with
        // nonEligibleCategoryItems null, while {} throws missingProperty.
        return NonEligibleItem(
                discountedItems = cDiscountedItems ?: throw Util.missingProperty("discountedItems",
                        "discountedItems", reader),
                nonEligibleCategoryItems =
                        cNonEligibleCategoryItems
        )
    }

    /**
     * Serializes an [NonEligibleItem] into a [writer].
     * @param writer Destination of the serialization
     * @param value_ [NonEligibleItem] to serialize
     */
    override fun toJson(writer: JsonWriter, value_: NonEligibleItem?) {
        // A null NonEligibleItem is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discountedItems")
        listOfItemAdapter.toJson(writer, value_.discountedItems)
        // Written under the same key that fromJson reads, so toJson output is read back by
        // fromJson into the same property.
        writer.name("nonIllegibleCategoryItems")
        nullableListOfNonEligibleCategoryItemAdapter.toJson(writer, value_.nonEligibleCategoryItems)
        writer.endObject()
    }

}

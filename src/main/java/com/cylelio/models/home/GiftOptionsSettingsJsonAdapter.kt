/*
 * Converts GiftOptionsSettings to and from JSON by hand through Moshi's streaming reader and
 * writer. The constructor resolves one delegate adapter per value type once, and every field read
 * or write reuses them. Reading gathers fields into nullable locals in any order and builds the
 * object only after all five are seen. Writing emits the five names in a fixed order.
 */
package com.cylelio.models.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftOptionsSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<GiftOptionsSettings>() {
    /**
     * The list order must match the when branches in fromJson, because selectName returns 0 for
     * "id" through 4 for "giftWrappingPrice" and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "allowGiftReceipt", "allowGiftMessage", "allowGiftWrapping",
            "giftWrappingPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * One adapter serves all three Boolean flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "allowGiftReceipt")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "giftWrappingPrice")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("GiftOptionsSettings").append(')') }

    /**
     * A repeated field keeps its last value. A JSON null for a known field throws unexpectedNull
     * at once, while a field that never appears throws missingProperty only after the object ends.
     */
    override fun fromJson(reader: JsonReader): GiftOptionsSettings {
        var id: String? = null
        var allowGiftReceipt: Boolean? = null
        var allowGiftMessage: Boolean? = null
        var allowGiftWrapping: Boolean? = null
        var giftWrappingPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> allowGiftReceipt = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("allowGiftReceipt", "allowGiftReceipt", reader)
                2 -> allowGiftMessage = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("allowGiftMessage", "allowGiftMessage", reader)
                3 -> allowGiftWrapping = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("allowGiftWrapping", "allowGiftWrapping", reader)
                4 -> giftWrappingPrice = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("giftWrappingPrice", "giftWrappingPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, so that the next hasNext call sees a name and
                    // not a leftover value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","allowGiftReceipt":true} arrives with allowGiftMessage still null, so
        // missingProperty throws naming allowGiftMessage and no object is built.
        return GiftOptionsSettings(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            allowGiftReceipt = allowGiftReceipt ?: throw Util.missingProperty("allowGiftReceipt",
                "allowGiftReceipt", reader),
            allowGiftMessage = allowGiftMessage ?: throw Util.missingProperty("allowGiftMessage",
                "allowGiftMessage", reader),
            allowGiftWrapping = allowGiftWrapping ?: throw Util.missingProperty("allowGiftWrapping",
                "allowGiftWrapping", reader),
            giftWrappingPrice = giftWrappingPrice ?: throw Util.missingProperty("giftWrappingPrice",
                "giftWrappingPrice", reader))
    }

    /**
     * Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
     * handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: GiftOptionsSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even false flags and a zero price, so the output always carries
        // the names that fromJson requires.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("allowGiftReceipt")
        booleanAdapter.toJson(writer, value_.allowGiftReceipt)
        writer.name("allowGiftMessage")
        booleanAdapter.toJson(writer, value_.allowGiftMessage)
        writer.name("allowGiftWrapping")
        booleanAdapter.toJson(writer, value_.allowGiftWrapping)
        writer.name("giftWrappingPrice")
        doubleAdapter.toJson(writer, value_.giftWrappingPrice)
        writer.endObject()
    }
}

/*
 * Reads and writes the two-field AssetDTO object, id and url, as a JSON object with Moshi.
 * fromJson collects both values through a two-entry Options table, skipping any other keys, then
 * builds the object. toJson writes id and then url.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VouchersDetails_NotValidCartItem_AssetDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VouchersDetails.NotValidCartItem.AssetDTO>() {

    /**
     * Position 0 is "id" and position 1 is "url", which match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        // 21 characters of prefix, 41 for "VouchersDetails.NotValidCartItem.AssetDTO" and 1 for
        // ")" give exactly 63.
        val stringBuilder = StringBuilder(63).append("GeneratedJsonAdapter(")
            .append("VouchersDetails.NotValidCartItem.AssetDTO")
            .append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): VouchersDetails.NotValidCartItem.AssetDTO? {
        var id: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave id or url null. For example, {"url":"x"} yields id = null and url =
        // "x".
        return VouchersDetails.NotValidCartItem.AssetDTO(
            id = id,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: VouchersDetails.NotValidCartItem.AssetDTO?) {
        if (value_ == null) {
            // The non-null contract holds unless the adapter is wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

}

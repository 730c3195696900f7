/*
 * Converts VouchersDetails objects to and from JSON objects with Moshi. Each field is read or
 * written through a nullable adapter that Moshi resolves once, when the adapter is built. fromJson
 * walks the object's keys through one shared Options table, so the positions in that table must
 * stay in step with the branches of its when. toJson writes all eight keys in a fixed order. The
 * list elements are converted by whichever adapter Moshi supplies for
 * VouchersDetails.NotValidCartItem.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VouchersDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VouchersDetails>() {
    /**
     * The index of each name here is the number that selectName returns, so reordering this list
     * also requires renumbering the when in fromJson. The JSON key "nonIllegibleCategories" at
     * index 5 fills the notValidCartItem property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "description",
        "id",
        "maxDiscount",
        "minPurchase",
        "nonIllegibleCategories",
        "notValidOn",
        "validTill"
    )

    /**
     * One String adapter is shared by code, description and validTill; the last argument only
     * names the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Moshi's Int adapter reads with nextInt, so a JSON number such as 12.5, or one outside the
     * Int range, fails with an exception rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "maxDiscount")

    private val nullableListOfNullableNotValidCartItemAdapter: JsonAdapter<List<VouchersDetails.NotValidCartItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, VouchersDetails.NotValidCartItem::class.java
            ),
            emptySet(),
            "notValidCartItem"
        )

    /**
     * With the Any type, a JSON object comes back as a Map, an array as a List and a number as a
     * Double, so callers must cast notValidOn themselves.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "notValidOn")

    override fun toString(): String {
        // The capacity is the exact output length: "GeneratedJsonAdapter(" (21) plus
        // "VouchersDetails" (15) plus ")" (1) gives 37.
        val stringBuilder = StringBuilder(37).append("GeneratedJsonAdapter(")
            .append("VouchersDetails")
            .append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): VouchersDetails? {
        var code: String? = null
        var description: String? = null
        var id: Int? = null
        var maxDiscount: Double? = null
        var minPurchase: Double? = null
        var notValidCartItem: List<VouchersDetails.NotValidCartItem?>? = null
        var notValidOn: Any? = null
        var validTill: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unrecognised name without consuming it. That is why the
            // name is skipped before its value, which keeps the reader aligned on the next key.
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> maxDiscount = nullableDoubleAdapter.fromJson(reader)
                4 -> minPurchase = nullableDoubleAdapter.fromJson(reader)
                5 -> notValidCartItem =
                    nullableListOfNullableNotValidCartItemAdapter.fromJson(reader)
                6 -> notValidOn = nullableAnyAdapter.fromJson(reader)
                7 -> validTill = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its property null. If a key appears twice, the later
        // value overwrites the earlier one.
        return VouchersDetails(
            code = code,
            description = description,
            id = id,
            maxDiscount = maxDiscount,
            minPurchase = minPurchase,
            notValidCartItem = notValidCartItem,
            notValidOn = notValidOn,
            validTill = validTill
        )
    }

    override fun toJson(writer: JsonWriter, value_: VouchersDetails?) {
        if (value_ == null) {
            // A null value cannot be written as an object here; callers that need a JSON null must
            // use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters. Whether the name of a null value
        // stays in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("maxDiscount")
        nullableDoubleAdapter.toJson(writer, value_.maxDiscount)
        writer.name("minPurchase")
        nullableDoubleAdapter.toJson(writer, value_.minPurchase)
        // The property is written back under the same key that fromJson reads it from, so a round
        // trip keeps the data under one name.
        writer.name("nonIllegibleCategories")
        nullableListOfNullableNotValidCartItemAdapter.toJson(writer, value_.notValidCartItem)
        writer.name("notValidOn")
        nullableAnyAdapter.toJson(writer, value_.notValidOn)
        writer.name("validTill")
        nullableStringAdapter.toJson(writer, value_.validTill)
        writer.endObject()
    }
}

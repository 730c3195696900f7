/*
 * Converts CompleteProfileResponse to and from a JSON object by hand, reading and writing the four
 * keys through one shared string adapter. fromJson walks the object once, matches each name to an
 * index in options and builds the result only at the end, while toJson always writes id, email,
 * mobile and status in that order.
 */
package com.cylelio.models.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableProblems")
class CompleteProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "email",
        "mobile",
        "status"
    )

    // nullable types.
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): CompleteProfileResponse {
        var userId: String? = null
        var email: String? = null
        var mobile: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An absent key leaves its field null, and a repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> mobile = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompleteProfileResponse(userId, email, mobile, status)
    }

    override fun toJson(writer: JsonWriter, value_: CompleteProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact length of GeneratedJsonAdapter(CompleteProfileResponse): 21 +
     * 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompleteProfileResponse").append(')')
    }
}

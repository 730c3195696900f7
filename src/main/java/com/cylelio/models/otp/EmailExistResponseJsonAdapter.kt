/*
 * Reads and writes EmailExistResponse as a JSON object with one boolean key, exists. Unlike the
 * adapters for nullable fields, fromJson treats the key as required: it throws when the value
 * comes back null, and again when the object ends without the key.
 */
package com.cylelio.models.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableProblems", "SpellCheckingInspection")
class EmailExistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmailExistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "exists"
    )

    // primitive types.
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isExist")

    override fun fromJson(reader: JsonReader): EmailExistResponse {
        var exist: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from booleanAdapter fails at once with unexpectedNull rather than leaving
                // exist unset.
                0 -> exist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isExist",
                    "exists",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // exist can still be null here only if the key never appeared, so an input of {} throws
        // missingProperty.
        return EmailExistResponse(
            exist ?: throw Util.missingProperty("isExist", "exists", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailExistResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.isExist)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of GeneratedJsonAdapter(EmailExistResponse): 21 + 18 +
     * 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EmailExistResponse").append(')')
    }
}

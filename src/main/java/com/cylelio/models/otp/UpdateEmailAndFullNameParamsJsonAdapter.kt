/*
 * Converts UpdateEmailAndFullNameParams to and from a JSON object with keys fullName and email,
 * both read and written through one shared string adapter. fromJson keeps the last value seen for
 * each key and skips unknown keys, while toJson always writes both keys, fullName first.
 */
package com.cylelio.models.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableProblems")
class UpdateEmailAndFullNameParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEmailAndFullNameParams>() {
    /**
     * Index order here drives fromJson: 0 fills fullName and 1 fills email, so adding a key also
     * means adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fullName",
        "email"
    )

    // nullable types.
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fullName")

    override fun fromJson(reader: JsonReader): UpdateEmailAndFullNameParams {
        var fullName: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fullName = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop has consumed every name and value, so the reader sits at the closing brace that
        // endObject expects.
        reader.endObject()
        return UpdateEmailAndFullNameParams(fullName, email)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateEmailAndFullNameParams?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * The capacity 50 is the exact length of GeneratedJsonAdapter(UpdateEmailAndFullNameParams):
     * 21 + 28 + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateEmailAndFullNameParams").append(')')
    }
}

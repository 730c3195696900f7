/*
 * Reads and writes OTP as a JSON object with the single key id, using a shared nullable string
 * adapter. Other keys are skipped on reading, and toJson always writes id, passing a null id on to
 * that adapter.
 */
package com.cylelio.models.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableProblems")
class OTPJsonAdapter(moshi: Moshi) : JsonAdapter<OTP>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    // nullable types.
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): OTP {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for id and -1 for any other name. A missing id yields an OTP with
            // a null id, and a repeated one keeps the last value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OTP(id)
    }

    override fun toJson(writer: JsonWriter, value_: OTP?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity 25 is the exact length of GeneratedJsonAdapter(OTP): 21 + 3 + 1.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("OTP").append(')')
    }
}

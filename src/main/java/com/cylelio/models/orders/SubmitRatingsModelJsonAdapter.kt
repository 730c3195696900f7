/*
 * Converts SubmitRatingsModel to and from a JSON object with the keys rating, reasons and comment.
 * fromJson walks the object once and stores each recognised key in a nullable local. It then
 * builds the model, so all three keys must appear and none may be null. The reasons adapter is
 * resolved from the supplied Moshi for a parameterized List type, so how each element is read and
 * written depends on the adapter Moshi provides for RatingChipsModel.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmitRatingsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitRatingsModel>() {
    /**
     * Positions 0, 1 and 2 are the branch numbers fromJson matches on, so reordering the names
     * here requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "reasons", "comment")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rating")

    /**
     * Types.newParameterizedType makes Moshi see List<RatingChipsModel> rather than a raw List.
     */
    private val listOfRatingChipsModelAdapter: JsonAdapter<List<RatingChipsModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RatingChipsModel::class.java
            ), emptySet(), "reasons"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "comment")


    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubmitRatingsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitRatingsModel {
        // The locals start as null, so a null after the loop means the key never appeared.
        var rating: Int? = null
        var reasons: List<RatingChipsModel>? = null
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rating", "rating", reader
                    )
                }
                1 -> {
                    reasons = listOfRatingChipsModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reasons", "reasons", reader
                    )
                }
                2 -> {
                    comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "comment", "comment", reader
                        )
                }
                else -> {
                    // Unknown keys are consumed along with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rating":4,"reasons":[]} ends the loop with comment still null, so
        // missingProperty fails on comment instead of a default being used.
        return SubmitRatingsModel(
            rating = rating ?: throw Util.missingProperty(
                "rating", "rating", reader
            ),
            reasons = reasons ?: throw Util.missingProperty(
                "reasons", "reasons", reader
            ),
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitRatingsModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("reasons")
        listOfRatingChipsModelAdapter.toJson(writer, value_.reasons)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}

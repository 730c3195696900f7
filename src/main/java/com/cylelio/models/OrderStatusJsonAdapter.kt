/*
 * Converts OrderStatus objects to and from a JSON object with five keys: id, title, desc, complete
 * and currentStatusIndex. fromJson walks the object's keys in any order and matches each one
 * against the options table. It reads each value with one of three adapters that Moshi supplies at
 * construction, and it skips unknown keys. Every field is required: a JSON null fails at once
 * while reading, and an absent key fails only after the whole object has been consumed. toJson
 * writes all five keys in a fixed order, whatever order they arrived in.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatus>() {

    /**
     * Each name's position here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "desc", "complete", "currentStatusIndex")

    /**
     * One adapter serves both id and currentStatusIndex; the "id" string is only the name label
     * handed to Moshi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    /**
     * Shared by title and desc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "complete"
    )

    override fun toString(): String {
        // The capacity fits the result exactly: "GeneratedJsonAdapter(" is 21 characters, plus 11
        // for "OrderStatus" and 1 for ")", giving 33.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("OrderStatus").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OrderStatus {
        // Nullable holders record which keys were seen; a holder still null after the loop means
        // that key never appeared.
        var id: Int? = null
        var complete: Boolean? = null
        var currentStatusIndex: Int? = null
        var title: String? = null
        var desc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matched option's index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                1 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )

                2 ->
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )

                3 ->
                    complete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "complete", "complete", reader
                    )

                4 -> currentStatusIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentStatusIndex",
                    "currentStatusIndex",
                    reader
                )

                -1 -> {
                    // The unknown name and its value are both discarded so that the reader lands
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names the
        // first of id, title, desc, complete and currentStatusIndex.
        return OrderStatus(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            complete = complete ?: throw Util.missingProperty("complete", "complete", reader),
            currentStatusIndex = currentStatusIndex
                ?: throw Util.missingProperty("currentStatusIndex", "currentStatusIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderStatus?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("complete")
        booleanAdapter.toJson(writer, value_.complete)
        writer.name("currentStatusIndex")
        intAdapter.toJson(writer, value_.currentStatusIndex)
        writer.endObject()
    }
}

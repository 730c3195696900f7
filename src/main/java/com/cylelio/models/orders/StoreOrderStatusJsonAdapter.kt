/*
 * Converts StoreOrderStatus to and from a JSON object with the keys localizedLabel, completed and
 * value. The options table is built once and maps each key to a branch in fromJson. The three
 * delegate adapters come from the supplied Moshi and handle each field's value. localizedLabel
 * must be present and non-null, while completed and value may be absent or null. toJson emits the
 * three names in a fixed order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreOrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<StoreOrderStatus>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is the label, 1 is
     * completed and 2 is value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("localizedLabel", "completed", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "localizedLabel")

    /**
     * The boxed Boolean type lets this adapter carry null for a null completed flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StoreOrderStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): StoreOrderStatus {
        var localizedLabel: String? = null
        var completed: Boolean? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options, which falls to the else branch; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    localizedLabel = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for the label is rejected here, separately from an
                    // absent key, which is checked after the loop.
                    if (localizedLabel == null) {
                        throw Util.unexpectedNull(
                            "localizedLabel", "localizedLabel", reader
                        )
                    }
                }
                1 -> completed = nullableBooleanAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreOrderStatus(
            localizedLabel = localizedLabel ?: throw Util.missingProperty(
                "localizedLabel", "localizedLabel", reader
            ), completed = completed, value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreOrderStatus?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("localizedLabel")
        stringAdapter.toJson(writer, value_.localizedLabel)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value_.completed)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

/*
 * Converts DeleteAddressesPayload to and from a JSON object holding one ids array through Moshi.
 * fromJson reads ids with a list-of-Int adapter, skips any other key, and fails if ids is null or
 * absent. toJson writes the single key back.
 */
package com.cylelio.cart.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteAddressesPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAddressesPayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, because a generic list cannot
     * hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<MutableList<Int>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
            emptySet(), "ids"
        )

    override fun fromJson(reader: JsonReader): DeleteAddressesPayload {
        var ids: MutableList<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws here, while an empty array yields an empty list.
                0 -> ids = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body with no ids key at all throws missingProperty.
        return DeleteAddressesPayload(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAddressesPayload?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ids")
        listOfIntAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteAddressesPayload)"
}

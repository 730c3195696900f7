/*
 * Converts DeleteSkuParams to and from a JSON object whose only field is the required string "id",
 * reading through Moshi's JsonReader and writing through JsonWriter.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteSkuParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteSkuParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteSkuParams)"

  override fun fromJson(reader: JsonReader): DeleteSkuParams {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "id", its index in options, and -1 for any other key; unknown
      // keys have both name and value skipped, so extra fields do not break parsing.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws here instead of being stored.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "id" never appeared, id is still null and missingProperty throws; if the key appears
    // twice, the last value read wins.
    return DeleteSkuParams(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteSkuParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

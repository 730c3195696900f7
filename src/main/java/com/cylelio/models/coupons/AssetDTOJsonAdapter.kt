/*
 * Reads and writes AssetDTO as a JSON object with keys id and url, using Moshi's Int and String
 * adapters. Both fields are required. An explicit null throws unexpectedNull as soon as it is
 * read, and a missing key throws missingProperty once the object has closed. Unknown keys are
 * skipped and never reach the model.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * 30 is the exact length of the result: 21 for the prefix, 8 for the type name and 1 for the
   * paren.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AssetDTO").append(')')
      }

  override fun fromJson(reader: JsonReader): AssetDTO {
    var id: Int? = null
    var url: String? = null
    reader.beginObject()
    // A repeated key overwrites the value read earlier, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    return AssetDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssetDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

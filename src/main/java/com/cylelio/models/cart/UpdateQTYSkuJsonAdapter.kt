/*
 * Moshi adapter mapping UpdateQTYSku to a JSON object whose only recognized key is id. Any other
 * key is skipped.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateQTYSkuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateQTYSku>() {
  /**
   * selectName returns 0 for id and -1 for any other name, which lets unknown keys be skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UpdateQTYSku").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateQTYSku {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A JSON null id is rejected here. An absent id is rejected only after endObject, at the
          // constructor call.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateQTYSku(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateQTYSku?) {
    // A null value is not written as JSON null. Callers needing that must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

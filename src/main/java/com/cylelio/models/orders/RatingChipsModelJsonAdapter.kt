/*
 * Reads and writes RatingChipsModel as a JSON object with english and arabic string keys, using
 * one shared Moshi string adapter. fromJson collects both values, skipping unknown keys, then
 * constructs the model directly. toJson writes both keys in order and rejects a null model.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingChipsModelJsonAdapter(moshi: Moshi) : JsonAdapter<RatingChipsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("english", "arabic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "english")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RatingChipsModel").append(')') }

  override fun fromJson(reader: JsonReader): RatingChipsModel {
    var english: String? = null
    var arabic: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is english and index 1 is arabic, following the options order. -1 marks any other
      // key.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either key fails at once with unexpectedNull. A duplicate key keeps
          // its last value.
          english = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("english", "english", reader)
        }
        1 -> {
          arabic = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("arabic", "arabic", reader)
        }
      }
    }
    reader.endObject()
    // There is no default handling here, so both keys are required and a missing one throws
    // missingProperty.
    return RatingChipsModel(
        english = english ?: throw Util.missingProperty("english", "english", reader),
        arabic = arabic ?: throw Util.missingProperty("arabic", "arabic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RatingChipsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("english")
    stringAdapter.toJson(writer, value.english)
    writer.name("arabic")
    stringAdapter.toJson(writer, value.arabic)
    writer.endObject()
  }
}

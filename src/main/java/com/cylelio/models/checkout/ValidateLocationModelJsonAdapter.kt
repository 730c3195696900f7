/*
 * Converts ValidateLocationModel to and from a JSON object with the single key "safe", and hands
 * the boolean itself to Moshi's Boolean adapter. Reading matches each name against a prebuilt
 * options table, skips unknown keys, and throws on a null or absent value.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class ValidateLocationModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateLocationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("safe")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "safe")


  @Suppress("unused")
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ValidateLocationModel").append(')') }

  public override fun fromJson(reader: JsonReader): ValidateLocationModel {
    var _reader = reader

    var safe: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName gives the index in options (0 for "safe") or -1 for any other name. If "safe"
      // appears twice, the last value wins.
      when (_reader.selectName(options)) {
        0 -> {
          safe = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("safe",
              "safe", _reader)

        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }

    _reader.endObject()
    // If "safe" never appeared, missingProperty throws here. For example, {} fails, while
    // {"safe":false,"x":1} gives safe = false.
    return ValidateLocationModel(
      safe = safe ?: throw Util.missingProperty("safe", "safe", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateLocationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("safe")
    booleanAdapter.toJson(writer, value_.safe)
    writer.endObject()
  }
}

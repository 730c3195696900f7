/*
 * Reads and writes MinCheckoutAmount as a JSON object with a required boolean "on" and a required
 * number "value". fromJson keeps each field in a nullable local while scanning keys and builds the
 * object only after endObject, so key order in the input does not matter. toJson always writes
 * "on" first, then "value".
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MinCheckoutAmountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MinCheckoutAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("on", "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "on")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(MinCheckoutAmount)"

  override fun fromJson(reader: JsonReader): MinCheckoutAmount {
    var on: Boolean? = null
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "on" and 1 is "value", following the order passed to Options.of; -1 marks an
      // unrecognised key, which is skipped.
      when (reader.selectName(options)) {
        0 -> {
          on = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("on", "on", reader)
        }
        1 -> {
          value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null and missingProperty throws, so both fields must be
    // present.
    return MinCheckoutAmount(
        on = on ?: throw Util.missingProperty("on", "on", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null value throws; callers that need nulls must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MinCheckoutAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("on")
    booleanAdapter.toJson(writer, value_.on)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}

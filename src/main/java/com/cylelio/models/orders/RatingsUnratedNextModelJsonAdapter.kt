/*
 * Converts RatingsUnratedNextModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each name against a fixed options table by index and reads both fields with one
 * shared nullable String adapter. It skips any other name, so keys that are absent leave their
 * field null. toJson writes the two names in the same fixed order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RatingsUnratedNextModelJsonAdapter(moshi: Moshi) : JsonAdapter<RatingsUnratedNextModel>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for actualDeliveryDate and 1 for
   * referenceNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actualDeliveryDate", "referenceNumber")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "actualDeliveryDate")

  override fun toString(): String = "GeneratedJsonAdapter(RatingsUnratedNextModel)"

  override fun fromJson(reader: JsonReader): RatingsUnratedNextModel {
    reader.beginObject()
    var actualDeliveryDate: String? = null
    var referenceNumber: String? = null
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options. Skipping both the name and its value
      // keeps the reader aligned on the next pair.
      when (reader.selectName(options)) {
        0 -> actualDeliveryDate = nullableStringAdapter.fromJson(reader)
        1 -> referenceNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RatingsUnratedNextModel(
        actualDeliveryDate = actualDeliveryDate,
        referenceNumber = referenceNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: RatingsUnratedNextModel?) {
    // A null model is rejected here, so callers needing nulls must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actualDeliveryDate")
    nullableStringAdapter.toJson(writer, value_.actualDeliveryDate)
    writer.name("referenceNumber")
    nullableStringAdapter.toJson(writer, value_.referenceNumber)
    writer.endObject()
  }
}

/*
 * Converts DeliveryTimeInfo to and from a JSON object with three required string fields: date,
 * fromTime and toTime. One Moshi String adapter serves all three fields. fromJson collects values
 * in any key order and skips unknown keys. It checks for missing fields only after the object is
 * closed. toJson writes the three keys in a fixed order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryTimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryTimeInfo>() {
  /**
   * The index of each name here is the branch number in fromJson's when, with 0 for date, 1 for
   * fromTime and 2 for toTime, so reordering names means renumbering branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "fromTime", "toTime")

  /**
   * The "date" argument only labels this adapter in Moshi error messages; the same instance also
   * reads fromTime and toTime.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "date")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("DeliveryTimeInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): DeliveryTimeInfo {
    reader.beginObject()
    var date: String? = null
    var fromTime: String? = null
    var toTime: String? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once here, while an absent key is caught only after the
        // loop.
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        1 -> fromTime = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("fromTime", "fromTime", reader)
        2 -> toTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toTime", "toTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in order, so for {"date":"x"} the missingProperty error names fromTime.
    return DeliveryTimeInfo(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        fromTime = fromTime ?: throw Util.missingProperty("fromTime", "fromTime", reader),
        toTime = toTime ?: throw Util.missingProperty("toTime", "toTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeliveryTimeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("fromTime")
    stringAdapter.toJson(writer, value.fromTime)
    writer.name("toTime")
    stringAdapter.toJson(writer, value.toTime)
    writer.endObject()
  }
}

/*
 * Reads and writes ETA as a one-key JSON object, mapping the key etaMinutes to the property eta in
 * both directions.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ETAJsonAdapter(moshi: Moshi) : JsonAdapter<ETA>() {
  /**
   * Only etaMinutes matches index 0. A key spelled eta is treated as unknown and skipped, which
   * leaves eta null.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("etaMinutes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eta")

  /**
   * Capacity 25 equals the length of GeneratedJsonAdapter(ETA): 21 + 3 + 1.
   */
  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("ETA").append(')')
  }

  public override fun fromJson(reader: JsonReader): ETA {
    var eta: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Moshi's string reading also accepts a JSON number, so "etaMinutes": 5 becomes the string
        // "5".
        0 -> eta = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ETA(
        eta = eta
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ETA?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("etaMinutes")
    nullableStringAdapter.toJson(writer, value_.eta)
    writer.endObject()
  }
}

/*
 * Converts a Badge to and from a JSON object with two optional string fields, compact and details.
 * fromJson walks the object key by key and keeps the last value seen for each known key, while
 * toJson writes both keys in a fixed order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Badge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("compact", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "compact")

  /**
   * The buffer capacity of 27 is the 21 characters of the prefix, plus 5 for the type name, plus 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Badge").append(')') }

  public override fun fromJson(reader: JsonReader): Badge {
    var compact: String? = null
    var details: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> compact = nullableStringAdapter.fromJson(reader)
        1 -> details = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays, so parsing
          // resumes cleanly at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Badge(
        compact = compact,
        details = details
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Badge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("compact")
    nullableStringAdapter.toJson(writer, value_.compact)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}

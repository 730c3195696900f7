/*
 * Converts ComingSoon to and from a JSON object with the optional string keys title and
 * description, sharing one nullable string adapter for both. Parsing accepts keys in any order and
 * ignores unknown ones. Writing always emits title before description.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ComingSoonJsonAdapter(moshi: Moshi) : JsonAdapter<ComingSoon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Capacity 32 is the exact length of GeneratedJsonAdapter(ComingSoon): 21 + 10 + 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ComingSoon").append(')')
  }

  public override fun fromJson(reader: JsonReader): ComingSoon {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComingSoon(
        title = title,
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ComingSoon?): Unit {
    // Both fields are nullable, so toJson never checks field values. Whether a null field appears
    // as JSON null or is dropped depends on the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}

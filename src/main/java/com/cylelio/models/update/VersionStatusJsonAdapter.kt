/*
 * Converts VersionStatus to and from a JSON object with the keys message, title and updateLabel,
 * each a string or null. Parsing fills locals in a key loop and builds the object after endObject.
 * Writing emits all three keys in a fixed order through one shared string adapter.
 */
package com.cylelio.models.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VersionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<VersionStatus>() {
  /**
   * selectName returns an index into this list, so its order must match the 0, 1 and 2 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "title",
      "updateLabel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VersionStatus").append(')')
  }

  public override fun fromJson(reader: JsonReader): VersionStatus {
    var message: String? = null
    var title: String? = null
    var updateLabel: String? = null
    reader.beginObject()
    // Keys absent from the input leave their field null, and a repeated key overwrites. For
    // example, {"title":"a","title":"b"} yields title b.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> updateLabel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VersionStatus(
        message = message,
        title = title,
        updateLabel = updateLabel
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionStatus?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("updateLabel")
    nullableStringAdapter.toJson(writer, value_.updateLabel)
    writer.endObject()
  }
}

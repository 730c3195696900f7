/*
 * Converts DisplayOptions to and from a JSON object whose two keys hold enum constant names or
 * null. Each key has its own Moshi enum adapter. Parsing fills locals in a loop and builds the
 * object after endObject, while writing emits both keys in declaration order.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DisplayOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayOptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("landingDisplayType",
      "displaySize")

  private val nullableLandingDisplayTypeAdapter: JsonAdapter<LandingDisplayType?> =
      moshi.adapter(LandingDisplayType::class.java, emptySet(), "landingDisplayType")

  /**
   * Moshi's built-in enum adapter matches constant names exactly, so a value such as "HUGE" for
   * displaySize fails with JsonDataException instead of becoming null. Only a JSON null gives
   * null.
   */
  private val nullableCellTypeAdapter: JsonAdapter<CellType?> = moshi.adapter(CellType::class.java,
      emptySet(), "displaySize")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DisplayOptions").append(')')
  }

  public override fun fromJson(reader: JsonReader): DisplayOptions {
    var landingDisplayType: LandingDisplayType? = null
    var displaySize: CellType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> landingDisplayType = nullableLandingDisplayTypeAdapter.fromJson(reader)
        1 -> displaySize = nullableCellTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, and a nested
          // object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisplayOptions(
        landingDisplayType = landingDisplayType,
        displaySize = displaySize
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DisplayOptions?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landingDisplayType")
    nullableLandingDisplayTypeAdapter.toJson(writer, value_.landingDisplayType)
    writer.name("displaySize")
    nullableCellTypeAdapter.toJson(writer, value_.displaySize)
    writer.endObject()
  }
}

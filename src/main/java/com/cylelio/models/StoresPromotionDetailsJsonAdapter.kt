/*
 * Converts StoresPromotionDetails to and from JSON with Moshi. fromJson collects keys in any order
 * into locals, then calls the constructor directly because no parameter has a default. toJson
 * writes all five keys in declaration order. id and name must be present and non-null, while code,
 * description and assets may be null or absent.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoresPromotionDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoresPromotionDetails>() {
  /**
   * selectName returns the index of the matched key in this list, or -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name", "description",
      "assets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by code and description; unlike with stringAdapter, a null it returns is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableListOfPromotionAssetAdapter:
      JsonAdapter<List<PromotionAsset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionAsset::class.java),
      emptySet(), "assets")

  /**
   * 44 is the exact length of GeneratedJsonAdapter(StoresPromotionDetails): 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StoresPromotionDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): StoresPromotionDetails {
    var id: String? = null
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var assets: List<PromotionAsset>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          assets = nullableListOfPromotionAssetAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A missing id or name throws missingProperty here, after the object is fully read; absent
    // optional keys stay null.
    return StoresPromotionDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        code = code,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        assets = assets
    )
  }

  /**
   * Null optional values go through the nullable adapters; whether their keys are emitted depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: StoresPromotionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("assets")
    nullableListOfPromotionAssetAdapter.toJson(writer, value_.assets)

    writer.endObject()
  }
}

/*
 * Maps BannerModel to and from a JSON object whose ten keys match the Json names on its
 * properties. Construction resolves one delegate adapter per property type from the given Moshi,
 * so Asset, TargetPageType and Parameters are converted by whatever that Moshi has registered for
 * them. fromJson accepts keys in any order, skips unknown keys and leaves absent ones null, and
 * toJson writes all ten keys in the options order. Each name's position in options is the index
 * selectName returns, so it must stay in step with the when branches in fromJson.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.CircleConstants.TargetPageType
import com.cylelio.models.followstores.Asset

public class BannerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BannerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asset", "targetEntityType",
      "targetEntityId", "deepLinkURL", "subTitle", "title", "tag", "parameters", "mirror",
      "targetVerticalId")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
      emptySet(), "asset")

  private val nullableTargetPageTypeAdapter: JsonAdapter<TargetPageType?> =
      moshi.adapter(TargetPageType::class.java, emptySet(), "targetEntityType")

  /**
   * This one adapter serves all six string properties, not only targetEntityId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetEntityId")

  private val nullableParametersAdapter: JsonAdapter<Parameters?> =
      moshi.adapter(Parameters::class.java, emptySet(), "parameters")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null is read as a null mirror instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mirror")

  /**
   * The capacity of 33 is 21 prefix characters, plus 11 for the type name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BannerModel").append(')') }

  public override fun fromJson(reader: JsonReader): BannerModel {
    var asset: Asset? = null
    var targetEntityType: TargetPageType? = null
    var targetEntityId: String? = null
    var deepLinkURL: String? = null
    var subTitle: String? = null
    var title: String? = null
    var tag: String? = null
    var parameters: Parameters? = null
    var mirror: Boolean? = null
    var targetVerticalId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> asset = nullableAssetAdapter.fromJson(reader)
        1 -> targetEntityType = nullableTargetPageTypeAdapter.fromJson(reader)
        2 -> targetEntityId = nullableStringAdapter.fromJson(reader)
        3 -> deepLinkURL = nullableStringAdapter.fromJson(reader)
        4 -> subTitle = nullableStringAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> tag = nullableStringAdapter.fromJson(reader)
        7 -> parameters = nullableParametersAdapter.fromJson(reader)
        8 -> mirror = nullableBooleanAdapter.fromJson(reader)
        9 -> targetVerticalId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is nullable, so an empty object {} yields a BannerModel with all ten fields
    // null and no error.
    return BannerModel(
        asset = asset,
        targetEntityType = targetEntityType,
        targetEntityId = targetEntityId,
        deepLinkURL = deepLinkURL,
        subTitle = subTitle,
        title = title,
        tag = tag,
        parameters = parameters,
        mirror = mirror,
        targetVerticalId = targetVerticalId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BannerModel?) {
    // Null input is refused here, so a nullable BannerModel has to go through nullSafe(), which
    // handles the null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    nullableAssetAdapter.toJson(writer, value_.asset)
    writer.name("targetEntityType")
    nullableTargetPageTypeAdapter.toJson(writer, value_.targetEntityType)
    writer.name("targetEntityId")
    nullableStringAdapter.toJson(writer, value_.targetEntityId)
    writer.name("deepLinkURL")
    nullableStringAdapter.toJson(writer, value_.deepLinkURL)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("parameters")
    nullableParametersAdapter.toJson(writer, value_.parameters)
    writer.name("mirror")
    nullableBooleanAdapter.toJson(writer, value_.mirror)
    writer.name("targetVerticalId")
    nullableStringAdapter.toJson(writer, value_.targetVerticalId)
    writer.endObject()
  }
}

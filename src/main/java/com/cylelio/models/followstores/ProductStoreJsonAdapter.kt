/*
 * Converts ProductStore to and from a JSON object. One String adapter serves id, name and
 * nickName, and an Asset adapter serves logo. Reading matches each key by its index in the options
 * and skips unknown keys. Writing always emits all four keys.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductStoreJsonAdapter(moshi: Moshi) : JsonAdapter<ProductStore>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is id, 1 logo, 2 name, 3
   * nickName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logo", "name",
      "nickName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
      emptySet(), "logo")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ProductStore").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductStore {
    var id: String? = null
    var logo: Asset? = null
    var name: String? = null
    var nickName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that never appears leaves its local null, so an empty object yields a ProductStore
      // with every field null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> logo = nullableAssetAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> nickName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductStore(
        id = id,
        logo = logo,
        name = name,
        nickName = nickName
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductStore?) {
    // A null store is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("logo")
    nullableAssetAdapter.toJson(writer, value_.logo)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)

    writer.endObject()
  }
}

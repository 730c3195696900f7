/*
 * Converts StoreCategoriesModel to and from JSON with Moshi, using child adapters built once in
 * the constructor. fromJson reads keys in any order into locals and then builds the model, while
 * toJson writes every property in declaration order. id, name and path must be present and
 * non-null. Because primaryAsset has a default, fromJson chooses between the plain constructor and
 * a reflectively loaded defaults constructor.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductModel
import java.lang.reflect.Constructor

class StoreCategoriesModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreCategoriesModel>() {
  /**
   * Key order fixes the index selectName returns: 0 for id up to 5 for subCategories, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "items", "name", "path",
      "primaryAsset", "subCategories")

  /**
   * Shared by id, name and path; it yields null for a JSON null, which fromJson turns into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfProductModelAdapter:
      JsonAdapter<List<ProductModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductModel::class.java),
      emptySet(), "items")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
      emptySet(), "primaryAsset")

  private val nullableListOfCategoryModelAdapter:
      JsonAdapter<List<CategoryModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryModel::class.java),
      emptySet(), "subCategories")

  /**
   * Caches the synthetic defaults constructor after its first reflective lookup; concurrent first
   * calls may each look it up, and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<StoreCategoriesModel>? = null

  /**
   * 42 is the exact length of GeneratedJsonAdapter(StoreCategoriesModel): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StoreCategoriesModel").append(')')
  }

  override fun fromJson(reader: JsonReader): StoreCategoriesModel {
    var id: String? = null
    var items: List<ProductModel>? = null
    var name: String? = null
    var path: String? = null
    var primaryAsset: Asset? = null
    var subCategories: List<CategoryModel>? = null
    // Each set bit marks a parameter left at its default; -1 starts with all bits set, as if no
    // defaulted parameter had been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          items = nullableListOfProductModelAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
              reader)
        }
        4 -> {
          primaryAsset = nullableAssetAdapter.fromJson(reader)
          // Clears bit 4 (0x10), primaryAsset's parameter position, even when the value read is
          // null, since an explicit null still replaces the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          subCategories = nullableListOfCategoryModelAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 cleared, so this holds exactly when the primaryAsset key
    // was present.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoreCategoriesModel(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          items = items,
          primaryAsset = primaryAsset,
          subCategories = subCategories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; parameters with defaults
      // can be absent by using the mask
      val localConstructor: Constructor<StoreCategoriesModel> = this.constructorRef
          ?: StoreCategoriesModel::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, String::class.java, String::class.java, Asset::class.java,
              List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor applies primaryAsset's default while bit 4 of the mask is still
      // set; missing required keys throw before the call.
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          items,
          name ?: throw Util.missingProperty("name", "name", reader),
          path ?: throw Util.missingProperty("path", "path", reader),
          primaryAsset,
          subCategories,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all six keys; null values go through the nullable adapters, and whether they appear as
   * JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: StoreCategoriesModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("items")
    nullableListOfProductModelAdapter.toJson(writer, value_.items)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("path")
    stringAdapter.toJson(writer, value_.path)

    writer.name("primaryAsset")
    nullableAssetAdapter.toJson(writer, value_.primaryAsset)

    writer.name("subCategories")
    nullableListOfCategoryModelAdapter.toJson(writer, value_.subCategories)

    writer.endObject()
  }
}

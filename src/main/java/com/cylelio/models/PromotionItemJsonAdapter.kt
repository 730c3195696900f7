/*
 * Converts PromotionItem objects to and from JSON objects with Moshi. The constructor looks up one
 * adapter per value type, once, and every read and write reuses it. The string, nullable string
 * and nullable boolean adapters are each shared by several properties. fromJson reads the object's
 * keys in any order and keeps each recognised value in a local. Only after the closing brace does
 * it check the three required strings and build the item. toJson writes all thirteen keys in a
 * fixed order, and both directions map the JSON keys "stockAvailable" and "skusCount" to the
 * constructor parameters sAvailable and _skusCount.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.followstores.ProductStore
import com.cylelio.models.product.Sku

class PromotionItemJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionItem>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are
   * numbered by that position. Inserting a key in the middle would send every later key to the
   * wrong branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetUrl", "id",
      "name", "description", "defaultSku", "stockAvailable", "badgeCoupon", "store",
      "productAttributesValues", "displayTemplate", "skusCount", "mirror", "verticalId")

  /**
   * Used for assetUrl, id and name, which must be non-null, so fromJson checks each result for
   * null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "assetUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableSkuAdapter: JsonAdapter<Sku?> = moshi.adapter(Sku::class.java,
      emptySet(), "defaultSku")

  /**
   * Shared by the "stockAvailable" and "mirror" keys.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "sAvailable")

  private val nullableCouponBadgeAdapter: JsonAdapter<CouponBadge?> = moshi.adapter(
      CouponBadge::class.java, emptySet(), "badgeCoupon")

  private val nullableProductStoreAdapter: JsonAdapter<ProductStore?> = moshi.adapter(
      ProductStore::class.java, emptySet(), "store")

  private val nullableListOfProductAttributesAdapter:
      JsonAdapter<List<ProductAttributes>?> = moshi.adapter(
          Types.newParameterizedType(List::class.java, ProductAttributes::class.java), emptySet(),
          "productAttributesValues")

  /**
   * Carries the "skusCount" key, which the item stores as _skusCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "_skusCount")

  /**
   * The capacity 35 is the exact length of the text built: 21 characters of prefix, 13 of the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PromotionItem").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. A nullable property
   * ends up null whether its key is absent or holds JSON null. Example:
   * {"id":"p1","name":"Cap","assetUrl":"a.png","price":3} gives an item with those three strings
   * and every other property null, and "price" is skipped.
   */
  override fun fromJson(reader: JsonReader): PromotionItem {
    reader.beginObject()
    var assetUrl: String? = null
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var defaultSku: Sku? = null
    var stockAvailable: Boolean? = null
    var badgeCoupon: CouponBadge? = null
    var store: ProductStore? = null
    var productAttributesValues: List<ProductAttributes>? = null
    var displayTemplate: String? = null
    var skusCount: Int? = null
    var mirror: Boolean? = null
    var verticalId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the key is not in options. Skipping both the name and its value keeps the
          // reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          assetUrl = stringAdapter.fromJson(reader)
          // An explicit null for a required key fails here at once, naming the property, instead
          // of waiting for the end-of-object checks.
          if (assetUrl == null) {
            throw Util.unexpectedNull("assetUrl", "assetUrl", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          defaultSku = nullableSkuAdapter.fromJson(reader)
        }
        5 -> {
          // Held in a local named stockAvailable and passed to the constructor as sAvailable.
          stockAvailable = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          badgeCoupon = nullableCouponBadgeAdapter.fromJson(reader)
        }
        7 -> {
          store = nullableProductStoreAdapter.fromJson(reader)
        }
        8 -> {
          productAttributesValues = nullableListOfProductAttributesAdapter.fromJson(reader)
        }
        9 -> {
          displayTemplate = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          skusCount = nullableIntAdapter.fromJson(reader)
        }
        11 -> {
          mirror = nullableBooleanAdapter.fromJson(reader)
        }
        12 -> {
          verticalId = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here. The checks run in the order assetUrl,
    // id, name, so an object lacking all three reports assetUrl.
    if (assetUrl == null) {
      throw Util.missingProperty("assetUrl", "assetUrl", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    return PromotionItem(
        assetUrl = assetUrl,
        id = id,
        name = name,
        description = description,
        defaultSku = defaultSku,
        sAvailable = stockAvailable,
        badgeCoupon = badgeCoupon,
        store = store,
        productAttributesValues = productAttributesValues,
        displayTemplate = displayTemplate,
        _skusCount = skusCount,
        mirror = mirror,
        verticalId = verticalId
    )
  }

  /**
   * Only non-null items can be written, and a null value is rejected before anything reaches the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: PromotionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys written here are the same keys fromJson reads, so an item written and read back
    // keeps its values. Whether the key of a null nullable property appears depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("assetUrl")
    stringAdapter.toJson(writer, value_.assetUrl)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("defaultSku")
    nullableSkuAdapter.toJson(writer, value_.defaultSku)
    writer.name("stockAvailable")
    nullableBooleanAdapter.toJson(writer, value_.sAvailable)
    writer.name("badgeCoupon")
    nullableCouponBadgeAdapter.toJson(writer, value_.badgeCoupon)
    writer.name("store")
    nullableProductStoreAdapter.toJson(writer, value_.store)
    writer.name("productAttributesValues")
    nullableListOfProductAttributesAdapter.toJson(writer, value_.productAttributesValues)
    writer.name("displayTemplate")
    nullableStringAdapter.toJson(writer, value_.displayTemplate)
    writer.name("skusCount")
    nullableIntAdapter.toJson(writer, value_._skusCount)
    writer.name("mirror")
    nullableBooleanAdapter.toJson(writer, value_.mirror)
    writer.name("verticalId")
    nullableStringAdapter.toJson(writer, value_.verticalId)
    writer.endObject()
  }
}

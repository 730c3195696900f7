/*
 * Converts PromotionParentItem objects to and from JSON objects with Moshi. Each value adapter is
 * looked up once, at construction. The list adapters pass every element to whatever adapter Moshi
 * holds for PromotionItem or ProductModel. fromJson collects keys in any order into locals, and it
 * checks the four required strings only after the object closes. toJson writes all eight keys in a
 * fixed order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.followstores.ProductModel

class PromotionParentItemJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionParentItem>() {
  /**
   * The when branches in fromJson are numbered by each key's position here, so this order and
   * those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "items",
      "products", "name", "type", "tag", "presentationStyle")

  /**
   * Shared by description, id, name and type, all required; fromJson checks each result for null
   * itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Built as the parameterized type List<PromotionItem>, so each array element is decoded as a
   * PromotionItem and not as a plain map.
   */
  private val nullableListOfPromotionItemAdapter: JsonAdapter<List<PromotionItem>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PromotionItem::class.java), emptySet(), "items")

  private val nullableListOfProductModelAdapter:
      JsonAdapter<List<ProductModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
          ProductModel::class.java), emptySet(), "products")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tag")

  private val nullableSectionCellStyleAdapter: JsonAdapter<CircleConstants.SectionCellStyle?> = moshi.adapter(
      CircleConstants.SectionCellStyle::class.java, emptySet(), "presentationStyle")

  /**
   * The capacity 41 is the exact length of the text built: 21 characters of prefix, 19 of the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PromotionParentItem").append(')') }

  /**
   * Example: {"id":"s1","name":"Deals","type":"grid","description":"Weekly","items":null} gives a
   * section whose items, products, tag and presentationStyle are all null. Removing "type" from
   * that object makes the method throw a missing-property error for type.
   */
  override fun fromJson(reader: JsonReader): PromotionParentItem {
    reader.beginObject()
    var description: String? = null
    var id: String? = null
    var items: List<PromotionItem>? = null
    var products: List<ProductModel>? = null
    var name: String? = null
    var type: String? = null
    var tag: String? = null
    var presentationStyle: CircleConstants.SectionCellStyle? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is skipped together with its value, so extra fields in the payload
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader)
          // An explicit null for a required string fails here immediately, before the rest of the
          // object is read.
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          items = nullableListOfPromotionItemAdapter.fromJson(reader)
        }
        3 -> {
          // Products come from the JSON like any other key, even though the data class gives them
          // no @Json name.
          products = nullableListOfProductModelAdapter.fromJson(reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        6 -> {
          tag = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          presentationStyle = nullableSectionCellStyleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Checked in the order description, id, name, type. An object missing several of them reports
    // only the first one in that order.
    if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return PromotionParentItem(
        description = description,
        id = id,
        items = items,
        products = products,
        name = name,
        type = type,
        tag = tag,
        presentationStyle = presentationStyle
    )
  }

  /**
   * Rejects a null section outright rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PromotionParentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property under the same key fromJson reads, including products. Whether a null
    // nullable property keeps its key depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("items")
    nullableListOfPromotionItemAdapter.toJson(writer, value_.items)
    writer.name("products")
    nullableListOfProductModelAdapter.toJson(writer, value_.products)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("presentationStyle")
    nullableSectionCellStyleAdapter.toJson(writer, value_.presentationStyle)
    writer.endObject()
  }
}

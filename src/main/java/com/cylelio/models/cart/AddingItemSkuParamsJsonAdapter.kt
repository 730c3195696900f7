/*
 * Converts AddingItemSkuParams to and from a two-key JSON object, using a String adapter and a
 * Double adapter fetched once from Moshi. fromJson collects id and price in whatever order they
 * appear and ignores other keys. It fails if either key is absent or null. toJson writes id and
 * then price.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for serializing/deserializing adding item sku params to/from json
 */
class AddingItemSkuParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddingItemSkuParams>() {
  /**
   * selectName maps index 0 to id and index 1 to price. The when branches below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "price",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java,
    emptySet(),
    "id",
  )

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
    Double::class.javaPrimitiveType,
    emptySet(),
    "price",
  )

  override fun toString(): String {
    val s = StringBuilder(41).append("GeneratedJsonAdapter(AddingItemSkuParams)").toString()
    return s
  }

  override fun fromJson(reader: JsonReader): AddingItemSkuParams {
    // Both holders start as null, so a key never seen triggers missingProperty after endObject.
    // For example, {"id":"a"} fails on price.
    var id: String? = null
    var price: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "price", "price", reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reading ends here, before the required-field checks. A missing key is therefore reported
    // only after the whole object has been consumed.
    reader.endObject()
    return AddingItemSkuParams(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddingItemSkuParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.endObject()
  }
}

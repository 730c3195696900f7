/*
 * Converts AddingItemParams to and from a JSON object. Each field goes through a Moshi adapter
 * that is looked up once, at construction. Reading matches keys against a fixed option list, keeps
 * the last value seen for each key and skips unknown keys. The object is built only after the
 * closing brace, so a missing or null field fails with a Moshi exception. Writing emits all three
 * keys, in the order price, qty, sku.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for serializing/deserializing adding item params to/from json
 */
class AddingItemParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddingItemParams>() {
  /**
   * The key order here sets the indexes that selectName returns: 0 is price, 1 is qty and 2 is
   * sku. Reordering these keys requires reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "price",
    "qty",
    "sku",
  )

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
    Double::class.javaPrimitiveType,
    emptySet(),
    "price",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.javaPrimitiveType,
    emptySet(),
    "qty",
  )

  private val addingItemSkuParamsAdapter: JsonAdapter<AddingItemSkuParams> =
    moshi.adapter<AddingItemSkuParams>(AddingItemSkuParams::class.java, emptySet(), "sku")

  override fun toString(): String {
    val s = StringBuilder(38).append("GeneratedJsonAdapter(AddingItemParams)").toString()
    return s
  }

  override fun fromJson(reader: JsonReader): AddingItemParams {
    // Nullable holders let the code tell a missing key from a present one; the check happens after
    // the loop.
    var price: Double? = null
    var qty: Int? = null
    var sku: AddingItemSkuParams? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key overwrites the earlier value. An explicit JSON null throws instead of
        // leaving the field unset.
        0 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "price", "price", reader
        )
        1 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "qty", "qty", reader
        )
        2 -> sku = addingItemSkuParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "sku", "sku", reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddingItemParams(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddingItemParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.name("sku")
    addingItemSkuParamsAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }
}

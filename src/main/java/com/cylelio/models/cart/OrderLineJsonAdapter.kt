/*
 * Converts OrderLine objects to and from JSON objects. fromJson collects each known key into a
 * local variable, then builds the OrderLine once the object ends. toJson writes every property
 * back under a fixed key. The JSON key "actualQty" carries the required qty property and the key
 * "qty" carries the optional actualQty, in both directions, so the two methods agree with each
 * other. The child adapters are obtained once from Moshi at construction and reused on every call.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderLineJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderLine>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: index 2 is "actualQty" and index 3 is "qty".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sku", "actualQty", "qty",
      "price", "salePrice", "total", "savingRatio", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val cartSkuAdapter: JsonAdapter<CartSku> = moshi.adapter<CartSku>(CartSku::class.java,
      emptySet(), "sku")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "qty")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "actualQty")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "price")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "salePrice")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OrderLine").append(')') }

  public override fun fromJson(reader: JsonReader): OrderLine {
    var id: String? = null
    var sku: CartSku? = null
    var price: Double? = null
    var total: Double? = null
    var qty: Int? = null
    var actualQty: Int? = null
    var salePrice: Double? = null
    var savingRatio: Double? = null
    var status: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        when (reader.selectName(options)) {
          0 -> id = nullableStringAdapter.fromJson(reader)
          1 -> {
              // An explicit null for a required property fails at once with unexpectedNull, while
              // a key that never appears is caught later by missingProperty.
              sku = cartSkuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
          }
          2 -> {
              // The value under the JSON key "actualQty" is read into the required qty, so a null
              // here is reported against that key.
              qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "actualQty", reader)
          }
          3 -> actualQty = nullableIntAdapter.fromJson(reader)
          4 -> {
              price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          }
          5 -> salePrice = nullableDoubleAdapter.fromJson(reader)
          6 -> {
              total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          }
          7 -> savingRatio = nullableDoubleAdapter.fromJson(reader)
          8 -> status = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Any required property still null here was absent from the object; for example, an object
      // with only "id" and "sku" fails on qty, the first check in argument order after sku.
      return OrderLine(
          id = id,
          sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
          qty = qty ?: throw Util.missingProperty("qty", "actualQty", reader),
          actualQty = actualQty ,
          price = price ?: throw Util.missingProperty("price", "price", reader),
          salePrice = salePrice ,
          total = total ?: throw Util.missingProperty("total", "total", reader),
          savingRatio = savingRatio,
          status = status
      )
  }

  public override fun toJson(writer: JsonWriter, value_: OrderLine?) {
      if (value_ == null) {
        // Null values are refused; a nullable field of this type needs the adapter wrapped with
        // nullSafe.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableStringAdapter.toJson(writer, value_.id)
      writer.name("sku")
      cartSkuAdapter.toJson(writer, value_.sku)
      writer.name("actualQty")
      // qty is written under "actualQty" and actualQty under "qty", mirroring fromJson, so a
      // written line reads back unchanged.
      intAdapter.toJson(writer, value_.qty)
      writer.name("qty")
      nullableIntAdapter.toJson(writer, value_.actualQty)
      writer.name("price")
      doubleAdapter.toJson(writer, value_.price)
      writer.name("salePrice")
      nullableDoubleAdapter.toJson(writer, value_.salePrice)
      writer.name("total")
      doubleAdapter.toJson(writer, value_.total)
      writer.name("savingRatio")
      nullableDoubleAdapter.toJson(writer, value_.savingRatio)
      writer.name("status")
      nullableStringAdapter.toJson(writer, value_.status)
      writer.endObject()
  }
}

/*
 * Converts Shipment to and from JSON with Moshi streaming calls. One nullable String adapter
 * serves both id and deliveryDate, and a delegate adapter handles the nested AddressModel.
 * fromJson collects fields into nullable locals and skips unknown names. It builds the Shipment
 * only after endObject, failing if deliveryAddress was never given. toJson writes the three names
 * in a fixed order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.addresses.AddressModel

class ShipmentJsonAdapter(moshi: Moshi) : JsonAdapter<Shipment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "deliveryAddress", "deliveryDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The delegate is resolved once from the Moshi instance at construction and reused for every
   * read and write.
   */
  private val addressModelAdapter: JsonAdapter<AddressModel> =
      moshi.adapter(AddressModel::class.java, emptySet(), "deliveryAddress")

  override fun toString(): String = "GeneratedJsonAdapter(Shipment)"

  override fun fromJson(reader: JsonReader): Shipment {
    reader.beginObject()
    var id: String? = null
    var deliveryAddress: AddressModel? = null
    var deliveryDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for deliveryAddress throws here at once. That is a different error
        // from the key being absent, which is caught after the loop.
        1 -> deliveryAddress = addressModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryAddress", "deliveryAddress", reader)
        2 -> deliveryDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty fires when the key never appeared. For example, {"id":"a"} gets through the
    // loop with deliveryAddress still null and fails here.
    return Shipment(id = id, deliveryAddress = deliveryAddress ?: throw
        Util.missingProperty("deliveryAddress", "deliveryAddress", reader), deliveryDate = deliveryDate)
  }

  override fun toJson(writer: JsonWriter, value_: Shipment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("deliveryAddress")
    addressModelAdapter.toJson(writer, value_.deliveryAddress)
    writer.name("deliveryDate")
    nullableStringAdapter.toJson(writer, value_.deliveryDate)
    writer.endObject()
  }
}

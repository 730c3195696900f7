/*
 * Converts StoreOrder to and from JSON with Moshi streaming calls. Each field type is handed to a
 * delegate adapter that is resolved once at construction. fromJson reads values into nullable
 * locals by their index in the options table and skips unknown names. It rejects an explicit null
 * for any of the four required fields straight away. After endObject it builds the StoreOrder and
 * fails with a missing-property error if a required field never appeared. toJson writes all eight
 * names in the options order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.followstores.StoreModel

class StoreOrderJsonAdapter(moshi: Moshi) : JsonAdapter<StoreOrder>() {
  /**
   * The positions here must match the when branches 0 through 7 in fromJson. Reordering one
   * without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "total", "store", "referenceNumber",
      "estimatedDeliveryDate", "status", "deliveryinfo", "verticalId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This adapter is looked up by the primitive double type because total is a non-null Double.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "total")

  private val storeModelAdapter: JsonAdapter<StoreModel> =
      moshi.adapter(StoreModel::class.java, emptySet(), "store")

  /**
   * This one nullable String adapter is shared by estimatedDeliveryDate and verticalId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "estimatedDeliveryDate")

  private val nullableStoreOrderStatusAdapter: JsonAdapter<StoreOrderStatus?> =
      moshi.adapter(StoreOrderStatus::class.java, emptySet(), "status")

  private val nullableDeliveryTimeInfoAdapter: JsonAdapter<DeliveryTimeInfo?> =
    moshi.adapter(DeliveryTimeInfo::class.java, emptySet(), "deliveryinfo")

  override fun toString(): String = "GeneratedJsonAdapter(StoreOrder)"

  override fun fromJson(reader: JsonReader): StoreOrder {
    reader.beginObject()
    var id: String? = null
    // total starts as a nullable Double so that "never seen" can be told apart from a real value
    // of 0.0.
    var total: Double? = null
    var store: StoreModel? = null
    var referenceNumber: String? = null
    var estimatedDeliveryDate: String? = null
    var status: StoreOrderStatus? = null
    var deliveryinfo : DeliveryTimeInfo? = null
    var verticalid : String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the required fields, a JSON null throws unexpectedNull right here. Absence is only
        // detected after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        2 -> store = storeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store", "store", reader)
        3 -> referenceNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceNumber", "referenceNumber", reader)
        4 -> estimatedDeliveryDate = nullableStringAdapter.fromJson(reader)
        5 -> status = nullableStoreOrderStatusAdapter.fromJson(reader)
        6 -> deliveryinfo = nullableDeliveryTimeInfoAdapter.fromJson(reader)
        // The value read for verticalId is kept in the local verticalid and passed to verticalId
        // when the object is built.
        7 -> verticalid = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a payload with id, total and store but no referenceNumber gets to this point and
    // throws missingProperty for referenceNumber. Missing optional fields simply stay null.
    return StoreOrder(id = id ?: throw Util.missingProperty("id", "id", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        store = store ?: throw Util.missingProperty("store", "store", reader), referenceNumber =
        referenceNumber ?: throw Util.missingProperty("referenceNumber", "referenceNumber", reader),
        estimatedDeliveryDate = estimatedDeliveryDate, status = status, deliveryinfo = deliveryinfo, verticalId = verticalid)
  }

  override fun toJson(writer: JsonWriter, value_: StoreOrder?) {
    // A null StoreOrder is rejected here, so callers needing nulls must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("store")
    storeModelAdapter.toJson(writer, value_.store)
    writer.name("referenceNumber")
    stringAdapter.toJson(writer, value_.referenceNumber)
    writer.name("estimatedDeliveryDate")
    nullableStringAdapter.toJson(writer, value_.estimatedDeliveryDate)
    writer.name("status")
    nullableStoreOrderStatusAdapter.toJson(writer, value_.status)
    // The lowercase key written here matches the one read at index 6, so the output can be read
    // back by fromJson.
    writer.name("deliveryinfo")
    nullableDeliveryTimeInfoAdapter.toJson(writer, value_.deliveryinfo)
    writer.name("verticalId")
    nullableStringAdapter.toJson(writer, value_.verticalId)

    writer.endObject()
  }
}

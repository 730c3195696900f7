/*
 * Converts FreeDeliveryModel to and from a JSON object with two nested message objects and two
 * numeric fields. Each nested DeliveryAttributes value is parsed by the adapter the Moshi instance
 * supplies for that type, and the numbers go through a boxed Double adapter. fromJson collects
 * each key into a nullable local and skips unknown keys. It checks the required fields only after
 * endObject. toJson writes all four keys in option order.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.checkout.FreeDeliveryModel.DeliveryAttributes

public class FreeDeliveryModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeDeliveryModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cartMinimumMessage",
      "savingMessage", "grandTotal", "freeDeliveryThresholdRemaining")

  private val deliveryAttributesAdapter: JsonAdapter<DeliveryAttributes> =
      moshi.adapter(DeliveryAttributes::class.java, emptySet(), "cartMinimumMessage")

  /**
   * javaObjectType requests java.lang.Double rather than primitive double, so a JSON null can
   * decode to a null field.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "grandTotal")

  public override fun toString(): String {
    return StringBuilder(39).append("GeneratedJsonAdapter(").append("FreeDeliveryModel").append(")").toString()

  }

  override fun fromJson(reader: JsonReader): FreeDeliveryModel {
    var cartMinimumMessage: DeliveryAttributes? = null
    var savingMessage: DeliveryAttributes? = null
    var grandTotal: Double? = null
    var freeDeliveryThresholdRemaining: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either message block throws via Util.unexpectedNull; only the
        // two Double fields accept null.
        0 -> cartMinimumMessage =
            deliveryAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartMinimumMessage",
                "cartMinimumMessage", reader)
        1 -> savingMessage =
            deliveryAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savingMessage",
                "savingMessage", reader)
        2 -> grandTotal = nullableDoubleAdapter.fromJson(reader)
        3 -> freeDeliveryThresholdRemaining = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A message block absent from the input throws via Util.missingProperty. For example,
    // {"savingMessage":{...}} alone fails on cartMinimumMessage, while absent totals just stay
    // null.
    return FreeDeliveryModel(
        cartMinimumMessage = cartMinimumMessage ?: throw Util.missingProperty("cartMinimumMessage",
            "cartMinimumMessage", reader),
        savingMessage = savingMessage ?: throw Util.missingProperty("savingMessage", "savingMessage",
            reader),
        grandTotal = grandTotal,
        freeDeliveryThresholdRemaining = freeDeliveryThresholdRemaining
    )
  }

  /**
   * Writing a null model throws, so callers that may pass null need the adapter wrapped with
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: FreeDeliveryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartMinimumMessage")
    deliveryAttributesAdapter.toJson(writer, value_.cartMinimumMessage)
    writer.name("savingMessage")
    deliveryAttributesAdapter.toJson(writer, value_.savingMessage)
    writer.name("grandTotal")
    nullableDoubleAdapter.toJson(writer, value_.grandTotal)
    writer.name("freeDeliveryThresholdRemaining")
    nullableDoubleAdapter.toJson(writer, value_.freeDeliveryThresholdRemaining)
    writer.endObject()
  }
}

/*
 * Reads and writes EffectivePayment as a JSON object with the keys "paymentId",
 * "paymentMethodType" and "redirectURL". fromJson fills one local per key and skips unknown keys,
 * then builds the object, requiring paymentMethodType to be present and non-null. toJson emits the
 * three keys in that order. Two String adapters come from the same Moshi instance: one lets null
 * through, and the other has its null result turned into an error.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EffectivePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<EffectivePayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentId",
      "paymentMethodType", "redirectURL")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethodType")

  public override fun toString(): String {
    return StringBuilder(38).append("GeneratedJsonAdapter(").append("EffectivePayment").append(")").toString()

  }

  override fun fromJson(reader: JsonReader): EffectivePayment {
    var paymentId: String? = null
    var paymentMethodType: String? = null
    var redirectURL: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentId = nullableStringAdapter.fromJson(reader)
        // A JSON null here throws at once via Util.unexpectedNull, naming the field, rather than
        // waiting for the constructor.
        1 -> paymentMethodType =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
                "paymentMethodType", reader)
        2 -> redirectURL = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read: a missing "paymentMethodType" key
    // throws via Util.missingProperty, while missing optional keys stay null.
    return EffectivePayment(
        paymentId = paymentId,
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType",
            "paymentMethodType", reader),
        redirectURL = redirectURL
    )
  }

  override fun toJson(writer: JsonWriter, value_: EffectivePayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value_.paymentId)
    writer.name("paymentMethodType")
    stringAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("redirectURL")
    nullableStringAdapter.toJson(writer, value_.redirectURL)
    writer.endObject()
  }
}

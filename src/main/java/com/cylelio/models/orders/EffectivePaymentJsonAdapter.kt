/*
 * Reads and writes EffectivePayment as a four-key JSON object, keeping the class's nullability
 * rules. The two nullable strings share one adapter. The required label and boolean go through
 * adapters whose null results become errors. fromJson fills locals in any key order and skips
 * unknown keys. Required fields are checked after endObject. toJson emits the keys in the options
 * order, whatever order the input had.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EffectivePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<EffectivePayment>() {
  /**
   * Positions 0 to 3 drive the when branches in fromJson, so adding or reordering a name must be
   * matched there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("paymentId", "paymentMethodType", "paymentMethodLocalizedLabel",
          "isCOD")

  /**
   * This and stringAdapter come from the same String lookup; non-null is enforced only by the ?:
   * checks in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "paymentMethodLocalizedLabel")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCOD")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("EffectivePayment").append(')')
  }

  override fun fromJson(reader: JsonReader): EffectivePayment {
    reader.beginObject()
    var paymentId: String? = null
    var paymentMethodType: String? = null
    var paymentMethodLocalizedLabel: String? = null
    var isCOD: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null and an absent key both leave paymentId null, so the two cases cannot be
        // told apart after parsing.
        0 -> paymentId = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethodType = nullableStringAdapter.fromJson(reader)
        2 -> paymentMethodLocalizedLabel =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("paymentMethodLocalizedLabel", "paymentMethodLocalizedLabel",
                    reader)
        // A JSON null for isCOD throws here instead of defaulting to false.
        3 -> isCOD = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isCOD", "isCOD", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"isCOD":true} the label is checked first, so the error names
    // paymentMethodLocalizedLabel.
    return EffectivePayment(
        paymentId = paymentId,
        paymentMethodType = paymentMethodType,
        paymentMethodLocalizedLabel = paymentMethodLocalizedLabel ?:
            throw Util.missingProperty("paymentMethodLocalizedLabel", "paymentMethodLocalizedLabel",
                reader),
        isCOD = isCOD ?: throw Util.missingProperty("isCOD", "isCOD", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EffectivePayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value.paymentId)
    writer.name("paymentMethodType")
    nullableStringAdapter.toJson(writer, value.paymentMethodType)
    writer.name("paymentMethodLocalizedLabel")
    stringAdapter.toJson(writer, value.paymentMethodLocalizedLabel)
    writer.name("isCOD")
    booleanAdapter.toJson(writer, value.isCOD)
    writer.endObject()
  }
}

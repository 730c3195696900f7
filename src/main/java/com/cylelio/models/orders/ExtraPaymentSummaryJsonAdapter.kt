/*
 * Converts ExtraPaymentSummary to and from a JSON object whose four keys are all optional. No
 * field is required, so fromJson raises no missing-field or null errors of its own. Failures come
 * only from the delegate adapters, for example a non-numeric amount or a malformed assetDTO. The
 * nested asset object is read and written by whatever adapter Moshi resolves for AssetDTO.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.coupons.AssetDTO

class ExtraPaymentSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraPaymentSummary>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("paymentMethodLocalizedLabel", "paymentMethod", "amount", "assetDTO")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentMethodLocalizedLabel")

  /**
   * javaObjectType asks for the boxed Double adapter, which accepts null; the primitive double
   * adapter would reject a JSON null amount.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

  /**
   * The adapter is resolved once, when this adapter is built, so Moshi must already be able to
   * handle AssetDTO at that point.
   */
  private val nullableAssetDTOAdapter: JsonAdapter<AssetDTO?> =
      moshi.adapter(AssetDTO::class.java, emptySet(), "assetDTO")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ExtraPaymentSummary").append(')')
  }

  override fun fromJson(reader: JsonReader): ExtraPaymentSummary {
    reader.beginObject()
    var paymentMethodLocalizedLabel: String? = null
    var paymentMethod: String? = null
    var amount: Double? = null
    var assetDTO: AssetDTO? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethodLocalizedLabel = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        2 -> amount = nullableDoubleAdapter.fromJson(reader)
        3 -> assetDTO = nullableAssetDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields a summary with all four fields null.
    return ExtraPaymentSummary(
        paymentMethodLocalizedLabel = paymentMethodLocalizedLabel,
        paymentMethod = paymentMethod,
        amount = amount,
        assetDTO = assetDTO
    )
  }

  override fun toJson(writer: JsonWriter, value: ExtraPaymentSummary?) {
    // A null value throws here rather than being written as JSON null; wrap this adapter with
    // nullSafe() if nulls must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethodLocalizedLabel")
    nullableStringAdapter.toJson(writer, value.paymentMethodLocalizedLabel)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value.paymentMethod)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("assetDTO")
    nullableAssetDTOAdapter.toJson(writer, value.assetDTO)
    writer.endObject()
  }
}

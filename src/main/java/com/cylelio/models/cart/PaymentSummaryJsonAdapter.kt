/*
 * Converts PaymentSummary objects to and from JSON, mapping the keys "discount", "total" and
 * "grandTotal" onto couponDiscount, subTotal and total. fromJson gathers values into locals while
 * walking the object and builds the summary only after endObject. Because of this, subTotal and
 * total must both be present and non-null, while the other six properties default to null when
 * absent. toJson writes all eight keys in a fixed order, using the same names it reads.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentSummary>() {
  /**
   * Positions in this list are the indices fromJson switches on, so inserting a name here shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "total", "grandTotal",
      "deliveryFees", "freeDelivery", "walletUsedAmount", "totalAfterWalletDeduction",
      "saleDiscount")

  private val nullableCouponDiscountAdapter: JsonAdapter<CouponDiscount?> =
      moshi.adapter<CouponDiscount?>(CouponDiscount::class.java, emptySet(), "couponDiscount")

  /**
   * Shared by subTotal and total; both are required, so this adapter is the non-nullable one.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "subTotal")

  /**
   * One nullable adapter serves deliveryFees, walletUsedAmount, totalAfterWalletDeduction and
   * saleDiscount.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "deliveryFees")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "freeDelivery")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentSummary").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentSummary {
    var couponDiscount: CouponDiscount? = null
    var subTotal: Double? = null
    var total: Double? = null
    var deliveryFees: Double? = null
    var freeDelivery: Boolean? = null
    var walletUsedAmount: Double? = null
    var totalAfterWalletDeduction: Double? = null
    var saleDiscount: Double? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> couponDiscount = nullableCouponDiscountAdapter.fromJson(reader)
          1 -> {
              // Error helpers take the Kotlin property name first and the JSON key second, so a
              // null "total" is reported as subTotal, read from key total.
              subTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTotal", "total",
                  reader)
          }
          2 -> {
              total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "grandTotal",
                  reader)
          }
          // Nullable fields accept JSON null without error and keep the last value if a key
          // repeats.
          3 -> deliveryFees = nullableDoubleAdapter.fromJson(reader)
          4 -> freeDelivery = nullableBooleanAdapter.fromJson(reader)
          5 -> walletUsedAmount = nullableDoubleAdapter.fromJson(reader)
          6 -> totalAfterWalletDeduction = nullableDoubleAdapter.fromJson(reader)
          7 -> saleDiscount = nullableDoubleAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value keeps the reader aligned on the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"total": 10.0} with no "grandTotal" reaches this point with total still null
      // and fails with missingProperty.
      return PaymentSummary(
          couponDiscount = couponDiscount,
          subTotal = subTotal ?: throw Util.missingProperty("subTotal", "total", reader),
          total = total ?: throw Util.missingProperty("total", "grandTotal", reader),
          deliveryFees = deliveryFees,
          freeDelivery = freeDelivery,
          walletUsedAmount = walletUsedAmount,
          totalAfterWalletDeduction = totalAfterWalletDeduction,
          saleDiscount = saleDiscount,
      )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentSummary?) {
      if (value_ == null) {
        // Writing a null summary needs this adapter wrapped with nullSafe.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("discount")
      nullableCouponDiscountAdapter.toJson(writer, value_.couponDiscount)
      writer.name("total")
      doubleAdapter.toJson(writer, value_.subTotal)
      writer.name("grandTotal")
      doubleAdapter.toJson(writer, value_.total)
      // Null optional values are passed to the writer as they are; whether the key then appears
      // depends on the writer's serializeNulls setting.
      writer.name("deliveryFees")
      nullableDoubleAdapter.toJson(writer, value_.deliveryFees)
      writer.name("freeDelivery")
      nullableBooleanAdapter.toJson(writer, value_.freeDelivery)
      writer.name("walletUsedAmount")
      nullableDoubleAdapter.toJson(writer, value_.walletUsedAmount)
      writer.name("totalAfterWalletDeduction")
      nullableDoubleAdapter.toJson(writer, value_.totalAfterWalletDeduction)
      writer.name("saleDiscount")
      nullableDoubleAdapter.toJson(writer, value_.saleDiscount)
      writer.endObject()
  }
}

/*
 * Converts a Cart to and from a JSON object with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per property type from the given Moshi instance, and
 * both directions hand each value to its delegate. Reading matches each key against a fixed option
 * table, keeps the last value seen for a repeated key, skips unknown keys and insists on a
 * non-null orderLines. Writing emits the six names in declaration order.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.cart.Customer
import com.cylelio.models.cart.OrderLine
import com.cylelio.models.cart.PaymentSummary

class CartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cart>() {
  /**
   * Index order here is the contract with the when branches in fromJson: "orderLines" is 0 and
   * "freeDeliveryThresholdRemaining" is 5, so reordering or inserting a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderLines", "firstOrder",
      "referenceNumber", "paymentSummary", "customer", "freeDeliveryThresholdRemaining")

  /**
   * List<OrderLine> needs a parameterized Type because List::class alone loses the element type.
   */
  private val listOfOrderLineAdapter: JsonAdapter<List<OrderLine>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderLine::class.java),
      emptySet(), "orderLines")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean so the adapter can carry null rather than
   * a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "firstOrder")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "referenceNumber")

  private val nullablePaymentSummaryAdapter: JsonAdapter<PaymentSummary?> =
      moshi.adapter(PaymentSummary::class.java, emptySet(), "paymentSummary")

  private val nullableCustomerAdapter: JsonAdapter<Customer?> =
      moshi.adapter(Customer::class.java, emptySet(), "customer")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "freeDeliveryThresholdRemaining")

  /**
   * Capacity 26 is the exact length of "GeneratedJsonAdapter(Cart)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Cart").append(')')
  }

  override fun fromJson(reader: JsonReader): Cart {
    var orderLines: List<OrderLine>? = null
    var firstOrder: Boolean? = null
    var referenceNumber: String? = null
    var paymentSummary: PaymentSummary? = null
    var customer: Customer? = null
    var freeDeliveryThresholdRemaining: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            orderLines = listOfOrderLineAdapter.fromJson(reader)
            // An explicit JSON null for orderLines fails here, while a missing key is caught only
            // after the loop.
            if (orderLines == null) {
                throw Util.unexpectedNull("orderLines", "orderLines", reader)
            }
        }
        1 -> firstOrder = nullableBooleanAdapter.fromJson(reader)
        2 -> referenceNumber = nullableStringAdapter.fromJson(reader)
        3 -> paymentSummary = nullablePaymentSummaryAdapter.fromJson(reader)
        4 -> customer = nullableCustomerAdapter.fromJson(reader)
        5 -> freeDeliveryThresholdRemaining = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"firstOrder":true} ends the loop with orderLines still null, so this throws
    // missingProperty; the other five properties simply stay null.
    if (orderLines == null) {
        throw Util.missingProperty("orderLines", "orderLines", reader)
    }
    return Cart(
        orderLines = orderLines,
        firstOrder = firstOrder,
        referenceNumber = referenceNumber,
        paymentSummary = paymentSummary,
        customer = customer,
        freeDeliveryThresholdRemaining = freeDeliveryThresholdRemaining
    )
  }

  override fun toJson(writer: JsonWriter, value_: Cart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names and values are written in the same fixed order as the constructor parameters, and each
    // nullable field is passed to its delegate as is.
    writer.name("orderLines")
    listOfOrderLineAdapter.toJson(writer, value_.orderLines)
    writer.name("firstOrder")
    nullableBooleanAdapter.toJson(writer, value_.firstOrder)
    writer.name("referenceNumber")
    nullableStringAdapter.toJson(writer, value_.referenceNumber)
    writer.name("paymentSummary")
    nullablePaymentSummaryAdapter.toJson(writer, value_.paymentSummary)
    writer.name("customer")
    nullableCustomerAdapter.toJson(writer, value_.customer)
    writer.name("freeDeliveryThresholdRemaining")
    nullableDoubleAdapter.toJson(writer, value_.freeDeliveryThresholdRemaining)
    writer.endObject()
  }
}

/*
 * Reads and writes a CartModel as a JSON object with six named fields. Each field's value goes
 * through an adapter taken once from the Moshi instance when this adapter is built. fromJson walks
 * the object, matches each name to a prebuilt option list by index, collects values into locals,
 * and builds the model only after endObject. toJson writes the six names in a fixed order, and the
 * two Double fields share one adapter.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartModelJsonAdapter(moshi: Moshi) : JsonAdapter<CartModel>() {
    /**
     * The index order here must match the when branches in fromJson, from customer at 0 to
     * freeDeliveryThresholdRemaining at 5. Reordering the names without the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer",
        "referenceNumber",
        "orderLines",
        "paymentSummary",
        "minCheckoutAmount",
        "freeDeliveryThresholdRemaining")
    private val nullableCustomerAdapter: JsonAdapter<Customer?> =
        moshi.adapter(Customer::class.java, emptySet(), "customer")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referenceNumber")
    private val nullableListOfOrderLineAdapter: JsonAdapter<List<OrderLine>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderLine::class.java),
            emptySet(),
            "orderLines")
    private val nullablePaymentSummaryAdapter: JsonAdapter<PaymentSummary?> =
        moshi.adapter(PaymentSummary::class.java, emptySet(), "paymentSummary")
    /**
     * Uses the boxed Double type so a JSON null can come back as null instead of failing on a
     * primitive. Both minCheckoutAmount and freeDeliveryThresholdRemaining read and write through
     * it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "minCheckoutAmount")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CartModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CartModel {
        reader.beginObject()
        var customer: Customer? = null
        var referenceNumber: String? = null
        var orderLines: List<OrderLine>? = null
        var paymentSummary: PaymentSummary? = null
        var minCheckoutAmount: Double? = null
        var freeDeliveryThresholdRemaining: Double? = null
        while (reader.hasNext()) {
            // selectName gives the index of a matching option, or -1 for a name not in the list.
            // An unknown name is skipped together with its value, so extra keys do not break
            // parsing.
            when (reader.selectName(options)) {
                0 -> customer = nullableCustomerAdapter.fromJson(reader)
                1 -> referenceNumber = nullableStringAdapter.fromJson(reader)
                2 -> orderLines = nullableListOfOrderLineAdapter.fromJson(reader)
                3 -> paymentSummary = nullablePaymentSummaryAdapter.fromJson(reader)
                4 -> minCheckoutAmount = nullableDoubleAdapter.fromJson(reader)
                5 -> freeDeliveryThresholdRemaining = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, and any key that never appears stays null
        // in the result.
        return CartModel(customer = customer,
            referenceNumber = referenceNumber,
            orderLines = orderLines,
            paymentSummary = paymentSummary,
            minCheckoutAmount = minCheckoutAmount,
            freeDeliveryThresholdRemaining = freeDeliveryThresholdRemaining)
    }

    override fun toJson(writer: JsonWriter, value_: CartModel?) {
        // This adapter rejects a null model itself, so callers that need to write null must wrap
        // it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as the option list, and each is followed by its
        // field's value through the matching adapter.
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("referenceNumber")
        nullableStringAdapter.toJson(writer, value_.referenceNumber)
        writer.name("orderLines")
        nullableListOfOrderLineAdapter.toJson(writer, value_.orderLines)
        writer.name("paymentSummary")
        nullablePaymentSummaryAdapter.toJson(writer, value_.paymentSummary)
        writer.name("minCheckoutAmount")
        nullableDoubleAdapter.toJson(writer, value_.minCheckoutAmount)
        writer.name("freeDeliveryThresholdRemaining")
        nullableDoubleAdapter.toJson(writer, value_.freeDeliveryThresholdRemaining)
        writer.endObject()
    }
}

/*
 * Reads and writes PaymentModel as a JSON object holding customer and effectivePayment. Each
 * nested value goes to an adapter looked up from the Moshi instance at construction. fromJson
 * fills two nullable locals while scanning keys, then requires both. toJson writes the two keys in
 * a fixed order.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.cart.Customer

class PaymentModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentModel>() {
    /**
     * Index 0 is customer and 1 is effectivePayment; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "effectivePayment")
    private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java, emptySet(), "customer")
    private val effectivePaymentAdapter: JsonAdapter<EffectivePayment> = moshi.adapter(EffectivePayment::class.java, emptySet(), "effectivePayment")

    /**
     * 34 is 21 for the prefix, 12 for PaymentModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaymentModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentModel {
        var customer: Customer? = null
        var effectivePayment: EffectivePayment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws unexpectedNull immediately; a repeated key overwrites
                // the earlier value.
                0 -> customer = customerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer", "customer", reader)
                1 -> effectivePayment = effectivePaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectivePayment", "effectivePayment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the reader would sit mid-entry at the
                    // next hasNext; extra keys are thus ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen throws missingProperty here, after endObject has already run.
        return PaymentModel(
                customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
                effectivePayment = effectivePayment ?: throw Util.missingProperty("effectivePayment", "effectivePayment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("effectivePayment")
        effectivePaymentAdapter.toJson(writer, value_.effectivePayment)
        writer.endObject()
    }
}

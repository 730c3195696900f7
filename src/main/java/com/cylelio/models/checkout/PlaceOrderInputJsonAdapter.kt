/*
 * Reads and writes PlaceOrderInput as a JSON object with address and paymentInformation keys. Each
 * nested object goes to an adapter fetched from Moshi when this adapter is built. fromJson
 * collects values into nullable locals while scanning, then checks that both exist. toJson emits
 * both keys in a fixed order and rejects a null input.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.addresses.AddressModel

class PlaceOrderInputJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceOrderInput>() {
    /**
     * selectName maps address to 0, paymentInformation to 1 and unknown keys to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "paymentInformation")
    private val addressModelAdapter: JsonAdapter<AddressModel> = moshi.adapter(AddressModel::class.java, emptySet(), "address")
    private val paymentInformationAdapter: JsonAdapter<PaymentInformation> = moshi.adapter(PaymentInformation::class.java, emptySet(), "paymentInformation")

    /**
     * 37 is 21 for the prefix, 15 for PlaceOrderInput and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PlaceOrderInput").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaceOrderInput {
        var address: AddressModel? = null
        var paymentInformation: PaymentInformation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                // paymentInformation itself may not be JSON null, even though every field inside
                // it is nullable.
                1 -> paymentInformation = paymentInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInformation", "paymentInformation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty naming it, with address checked
        // first.
        return PlaceOrderInput(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                paymentInformation = paymentInformation ?: throw Util.missingProperty("paymentInformation", "paymentInformation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceOrderInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        addressModelAdapter.toJson(writer, value_.address)
        writer.name("paymentInformation")
        paymentInformationAdapter.toJson(writer, value_.paymentInformation)
        writer.endObject()
    }
}

/*
 * Reads and writes Parameters as a JSON object with keys DELIVERY_FEE, MIN_CHECKOUT, DELIVERY_DATE
 * and DELIVERED_BY_CIRCLE. Every field is nullable, so a JSON null or an absent key leaves the
 * property null, and neither case raises an error. Each value is delegated to a nullable adapter
 * from Moshi, including the nested MinCheckoutAmount object. toJson hands all four properties to
 * those adapters every time, in a fixed order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.followstores.MinCheckoutAmount

class ParametersJsonAdapter(moshi: Moshi) : JsonAdapter<Parameters>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("DELIVERY_FEE", "MIN_CHECKOUT", "DELIVERY_DATE", "DELIVERED_BY_CIRCLE")

    /**
     * The boxed type from javaObjectType, rather than the primitive one, lets this adapter yield
     * null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "deliveryFee"
    )

    private val nullableMinCheckoutAmountAdapter: JsonAdapter<MinCheckoutAmount?> =
        moshi.adapter(
            MinCheckoutAmount::class.java, emptySet(),
            "minCheckout"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "deliveryDate"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "deliveredByCircle"
    )

    override fun toString(): String {
        // 21 characters for the prefix, plus 10 for "Parameters" and 1 for ")", make 32.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Parameters").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Parameters {
        var deliveryFee: Double? = null
        var minCheckout: MinCheckoutAmount? = null
        var deliveryDate: String? = null
        var deliveredByCircle: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0 to 3 follow the positions in options; -1 is an unlisted name.
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> deliveryFee = nullableDoubleAdapter.fromJson(reader)
                1 -> minCheckout = nullableMinCheckoutAmountAdapter.fromJson(reader)
                2 -> deliveryDate = nullableStringAdapter.fromJson(reader)
                3 -> deliveredByCircle = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missing-property checks here; any key that was absent becomes null.
        return Parameters(
            deliveryFee = deliveryFee,
            minCheckout = minCheckout,
            deliveryDate = deliveryDate,
            deliveredByCircle = deliveredByCircle
        )
    }

    override fun toJson(writer: JsonWriter, value_: Parameters?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("DELIVERY_FEE")
        // Null properties still reach the adapters; whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.deliveryFee)
        writer.name("MIN_CHECKOUT")
        nullableMinCheckoutAmountAdapter.toJson(writer, value_.minCheckout)
        writer.name("DELIVERY_DATE")
        nullableStringAdapter.toJson(writer, value_.deliveryDate)
        writer.name("DELIVERED_BY_CIRCLE")
        nullableBooleanAdapter.toJson(writer, value_.deliveredByCircle)
        writer.endObject()
    }
}

/*
 * Converts ConsolidatedCheckoutInput to and from a JSON object through Moshi. fromJson matches
 * each key against options by index and keeps each value in a nullable local, so a field never
 * seen can be told apart from one that was read before the data class is built. toJson writes the
 * three keys in a fixed order, including coupon when it is null.
 */
package com.cylelio.cart.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsolidatedCheckoutInputJsonAdapter(moshi: Moshi) : JsonAdapter<ConsolidatedCheckoutInput>() {

    /**
     * The positions 0, 1 and 2 are what selectName returns in fromJson, so reordering these names
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("useWallet", "coupon", "removeCoupon")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "useWallet")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coupon")

    override fun fromJson(reader: JsonReader): ConsolidatedCheckoutInput {
        var useWallet: Boolean? = null
        var coupon: String? = null
        var removeCoupon: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a Boolean field throws unexpectedNull rather than defaulting to
                // false.
                0 -> useWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useWallet", "useWallet", reader)

                1 -> coupon = nullableStringAdapter.fromJson(reader)

                2 -> removeCoupon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removeCoupon", "removeCoupon", reader)

                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required flag that never appeared throws missingProperty; a missing coupon simply
        // stays null.
        return ConsolidatedCheckoutInput(
            useWallet = useWallet ?: throw Util.missingProperty("useWallet", "useWallet", reader),
            coupon = coupon,
            removeCoupon = removeCoupon ?: throw Util.missingProperty("removeCoupon", "removeCoupon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsolidatedCheckoutInput?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("useWallet")
        booleanAdapter.toJson(writer, value.useWallet)

        writer.name("coupon")
        nullableStringAdapter.toJson(writer, value.coupon)

        writer.name("removeCoupon")
        booleanAdapter.toJson(writer, value.removeCoupon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConsolidatedCheckoutInput)"
}

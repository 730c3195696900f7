/*
 * Converts PaymentType to and from JSON for Moshi, handing each of the six JSON keys to a child
 * adapter taken once from the Moshi instance at construction. fromJson gathers the keys into
 * locals and then builds the object, failing if any of the three required strings is absent or
 * null. toJson writes the same six keys in a fixed order. The options and child adapters are set
 * in the constructor and only read afterwards.
 */
package com.cylelio.models.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.creditcard.CircleCreditCustomer
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.followstores.Asset
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [PaymentType]. The transient `selected` flag is never
 * read or written and always takes its default value.
 */
class PaymentTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentType>() {

    /**
     * selectName returns a key's index in this list, so the order must match the when branches 0
     * to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentMethod",
        "friendlyName",
        "paymentMethodType",
        "icon",
        "customer",
        "savedCards"
    )

    /**
     * This one adapter serves all three required string fields: paymentMethod, friendlyName and
     * paymentMethodType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentMethod"
    )

    private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(
        Asset::class.java,
        emptySet(),
        "icon"
    )

    private val nullableCircleCreditCustomerAdapter: JsonAdapter<CircleCreditCustomer?> =
        moshi.adapter(
            CircleCreditCustomer::class.java,
            emptySet(),
            "customer"
        )

    /**
     * It is built from a parameterized List type so that each element is read as a
     * CircleSavedCard. The JSON key is savedCards, though the property is cards.
     */
    private val nullableListOfCircleSavedCardAdapter: JsonAdapter<List<CircleSavedCard>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CircleSavedCard::class.java),
            emptySet(),
            "cards"
        )

    @Volatile
    private var constructorRef: Constructor<PaymentType>? = null

    /**
     * The capacity of 33 is the exact length of GeneratedJsonAdapter(PaymentType): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(capacity = 33) {
            append("GeneratedJsonAdapter(").append("PaymentType").append(')')
        }

    override fun fromJson(reader: JsonReader): PaymentType {
        var paymentMethod: String? = null
        var friendlyName: String? = null
        var paymentMethodType: String? = null
        var icon: Asset? = null
        var customer: CircleCreditCustomer? = null
        var cards: List<CircleSavedCard>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required string fails here at once. A repeated key
                // overwrites the earlier value.
                0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentMethod",
                    "paymentMethod",
                    reader
                )

                1 -> friendlyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "friendlyName",
                    "friendlyName",
                    reader
                )

                2 -> paymentMethodType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentMethodType",
                        "paymentMethodType",
                        reader
                    )

                // For nullable fields, a JSON null and an absent key both end up as null.
                3 -> icon = nullableAssetAdapter.fromJson(reader)

                4 -> customer = nullableCircleCreditCustomerAdapter.fromJson(reader)

                5 -> cards = nullableListOfCircleSavedCardAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // A required field still null here was never in the input, so it raises a missing-property
        // error. selected is not passed, so it is always false after parsing.
        return PaymentType(
            paymentMethod = paymentMethod ?: throw Util.missingProperty(
                "paymentMethod",
                "paymentMethod",
                reader
            ),
            friendlyName = friendlyName ?: throw Util.missingProperty(
                "friendlyName",
                "friendlyName",
                reader
            ),
            paymentMethodType
                = paymentMethodType ?: throw Util.missingProperty(
                "paymentMethodType",
                "paymentMethodType",
                reader
            ),
            icon = icon,
            customer = customer,
            cards = cards
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in the same order as options, and cards goes out under savedCards.
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)

        writer.name("friendlyName")
        stringAdapter.toJson(writer, value_.friendlyName)

        writer.name("paymentMethodType")
        stringAdapter.toJson(writer, value_.paymentMethodType)

        // A null icon, customer or cards is passed to the writer as a null value. Whether the key
        // then appears depends on the writer's serializeNulls setting.
        writer.name("icon")
        nullableAssetAdapter.toJson(writer, value_.icon)

        writer.name("customer")
        nullableCircleCreditCustomerAdapter.toJson(writer, value_.customer)

        writer.name("savedCards")
        nullableListOfCircleSavedCardAdapter.toJson(writer, value_.cards)

        writer.endObject()
    }
}

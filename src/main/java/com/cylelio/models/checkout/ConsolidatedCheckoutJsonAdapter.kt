/*
 * Reads and writes a ConsolidatedCheckout JSON object, delegating the nested cart to whatever Cart
 * adapter the given Moshi instance supplies. Keys are matched by index against the option table,
 * unknown keys are skipped, and a repeated key keeps its last value. A missing or null cart aborts
 * reading, while the other three properties fall back to null.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.payment.PaymentType

class ConsolidatedCheckoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConsolidatedCheckout>() {
  /**
   * Indexes 0 to 3 must line up with the when branches in fromJson, e.g. "wallet" selects 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cart", "paymentMethods", "wallet", "walletUsed")
  private val cartAdapter: JsonAdapter<Cart> = moshi.adapter(Cart::class.java, emptySet(), "cart")
  /**
   * Nullable list type: a JSON null here yields null paymentMethods instead of an error, unlike
   * cart.
   */
  private val nullableListOfPaymentTypeAdapter: JsonAdapter<List<PaymentType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentType::class.java), emptySet(), "paymentMethods")
  private val nullableWalletAdapter: JsonAdapter<Wallet?> = moshi.adapter(Wallet::class.java, emptySet(), "wallet")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "walletUsed")

  /**
   * 42 is the length of "GeneratedJsonAdapter(ConsolidatedCheckout)": 21 for the prefix and
   * opening parenthesis, 20 for the name, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConsolidatedCheckout").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsolidatedCheckout {
    var cart: Cart? = null
    var paymentMethods: List<PaymentType>? = null
    var wallet: Wallet? = null
    var walletUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null cart throws immediately with the reader's path; an absent cart is
            // reported only after endObject.
            cart = cartAdapter.fromJson(reader)
            if (cart == null) {
                throw Util.unexpectedNull("cart", "cart", reader)
            }
        }
        1 -> paymentMethods = nullableListOfPaymentTypeAdapter.fromJson(reader)
        2 -> wallet = nullableWalletAdapter.fromJson(reader)
        3 -> walletUsed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (cart == null) {
        throw Util.missingProperty("cart", "cart", reader)
    }
    return ConsolidatedCheckout(
        cart = cart,
        paymentMethods = paymentMethods,
        wallet = wallet,
        walletUsed = walletUsed
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConsolidatedCheckout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart")
    cartAdapter.toJson(writer, value_.cart)
    writer.name("paymentMethods")
    nullableListOfPaymentTypeAdapter.toJson(writer, value_.paymentMethods)
    writer.name("wallet")
    nullableWalletAdapter.toJson(writer, value_.wallet)
    writer.name("walletUsed")
    nullableBooleanAdapter.toJson(writer, value_.walletUsed)
    writer.endObject()
  }
}

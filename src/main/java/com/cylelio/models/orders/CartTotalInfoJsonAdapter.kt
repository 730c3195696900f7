/*
 * Reads and writes CartTotalInfo as a JSON object with Moshi. fromJson matches each key against
 * options, decodes the value with one of the adapters built in the constructor, and clears that
 * property's bit in mask1. The mask then decides between calling the primary constructor and
 * calling the default-argument constructor, which is found by reflection once and cached in
 * constructorRef. The names in options, the when indices, the mask bits and the reflected
 * parameter list must all follow the property order of CartTotalInfo.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.cart.CouponDiscount
import com.cylelio.models.cart.Customer
import java.lang.reflect.Constructor

class CartTotalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartTotalInfo>() {
    /**
     * The position of each name here is the index selectName returns, so it must line up with the
     * when branches and bit positions below; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qty",
            "shippingFee", "originalTotal", "total", "subtotal", "noStores", "canceledItemPrice",
            "minOrder", "customer", "couponDiscount", "walletUsedAmount")

    /**
     * One Int adapter serves both qty and noStores; the ?: throw guards in fromJson reject any
     * null it yields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qty")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "shippingFee")

    private val nullableCustomerAdapter: JsonAdapter<Customer?> =
            moshi.adapter(Customer::class.java, emptySet(), "customer")

    private val nullableCouponDiscountAdapter: JsonAdapter<CouponDiscount?> =
            moshi.adapter(CouponDiscount::class.java, emptySet(), "couponDiscount")

    /**
     * Uses the boxed Double type, so walletUsedAmount can carry null, which doubleAdapter cannot.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "walletUsedAmount")

    /**
     * Holds the default-argument constructor once it has been looked up. Volatile makes a value
     * stored by one thread visible to the others. Concurrent first calls may each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<CartTotalInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CartTotalInfo)"

    override fun fromJson(reader: JsonReader): CartTotalInfo {
        // These starting values are placeholders. For a property missing from the JSON, its mask
        // bit stays set and the constructor's own default replaces what is passed, so noStores
        // still ends up 1, not 0.
        var qty: Int? = 0
        var shippingFee: Double? = 0.0
        var originalTotal: Double? = 0.0
        var total: Double? = 0.0
        var subtotal: Double? = 0.0
        var noStores: Int? = 0
        var canceledItemPrice: Double? = 0.0
        var minOrder: Double? = 0.0
        var customer: Customer? = null
        var couponDiscount: CouponDiscount? = null
        var walletUsedAmount: Double? = null
        // All bits start set; bit i is cleared once the property at options index i has been read,
        // so the bits still set mark properties left to their defaults.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a null value is rejected here; only absent keys
                    // fall back to defaults.
                    qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
                    mask1 = mask1 and 0x00000001.inv()
                }
                1 -> {
                    shippingFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingFee", "shippingFee",
                            reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    originalTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTotal",
                            "originalTotal", reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    subtotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtotal", "subtotal", reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    noStores = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noStores", "noStores", reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    canceledItemPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canceledItemPrice",
                            "canceledItemPrice", reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    minOrder = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minOrder", "minOrder", reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                8 -> {
                    // Nullable properties accept an explicit null and still clear their bit, so
                    // that null is passed through as given.
                    customer = nullableCustomerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }
                9 -> {
                    couponDiscount = nullableCouponDiscountAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000200.inv()
                }
                10 -> {
                    walletUsedAmount = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
            }
        }
        reader.endObject()
        // Every one of the 11 properties was read, so no defaults are needed.
        return if (mask1 == 0xfffff800.toInt()) {
            // This branch is reached only when mask1 equals 0xfffff800, the value with exactly the
            // eleven low bits clear. Each non-null field was then assigned through a
            // null-rejecting branch, so the !! calls hold.
            @Suppress("UNCHECKED_CAST")
            CartTotalInfo(
                    qty = qty!!,
                    shippingFee = shippingFee!!,
                    originalTotal = originalTotal!!,
                    total = total!!,
                    subtotal = subtotal!!,
                    noStores = noStores!!,
                    canceledItemPrice = canceledItemPrice!!,
                    minOrder = minOrder!!,
                    customer = customer,
                    couponDiscount = couponDiscount,
                    walletUsedAmount = walletUsedAmount
            )
        } else {
            // Example: JSON with only qty and total clears bits 0 and 3, giving 0xfffffff6; the
            // bits still set make the constructor use defaults for the other nine properties. The
            // reflected signature is the eleven property types, then an Int mask, then Moshi's
            // marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CartTotalInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Customer::class.java,
                    CouponDiscount::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow that signature: the eleven values, then the mask, then null for the
            // marker. Any change to the properties of CartTotalInfo means updating this list, the
            // parameter types above and the mask bits together.
            localConstructor.newInstance(
                    qty,
                    shippingFee,
                    originalTotal,
                    total,
                    subtotal,
                    noStores,
                    canceledItemPrice,
                    minOrder,
                    customer,
                    couponDiscount,
                    walletUsedAmount,
                    mask1,
                    null
            )
        }
    }

    /**
     * Writes every property under its name in declaration order; the nullable ones are handed to
     * their adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value_: CartTotalInfo?) {
        // A null CartTotalInfo is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qty")
        intAdapter.toJson(writer, value_.qty)
        writer.name("shippingFee")
        doubleAdapter.toJson(writer, value_.shippingFee)
        writer.name("originalTotal")
        doubleAdapter.toJson(writer, value_.originalTotal)
        writer.name("total")
        doubleAdapter.toJson(writer, value_.total)
        writer.name("subtotal")
        doubleAdapter.toJson(writer, value_.subtotal)
        writer.name("noStores")
        intAdapter.toJson(writer, value_.noStores)
        writer.name("canceledItemPrice")
        doubleAdapter.toJson(writer, value_.canceledItemPrice)
        writer.name("minOrder")
        doubleAdapter.toJson(writer, value_.minOrder)
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("couponDiscount")
        nullableCouponDiscountAdapter.toJson(writer, value_.couponDiscount)
        writer.name("walletUsedAmount")
        nullableDoubleAdapter.toJson(writer, value_.walletUsedAmount)
        writer.endObject()
    }
}

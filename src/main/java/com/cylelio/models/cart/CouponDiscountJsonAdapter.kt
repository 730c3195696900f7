/*
 * Reads and writes CouponDiscount JSON and uses a bitmask to record which of the two keys were
 * present, so absent keys receive the data class's default values. When both keys were read, it
 * calls the primary constructor directly. Otherwise it finds the Kotlin defaults constructor by
 * reflection once and caches it. An explicit JSON null for either key is an error rather than a
 * request for the default.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDiscount>() {
    @Volatile
    private var constructorRef: Constructor<CouponDiscount>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * javaPrimitiveType gives the non-null primitive double adapter, which matches the non-null
     * value property.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "value")

    override fun toString(): String {
        val __stringLength = "GeneratedJsonAdapter(CouponDiscount)".length
        val __result = StringBuilder(__stringLength).append("GeneratedJsonAdapter(CouponDiscount)").toString()
        return __result
    }

    override fun fromJson(reader: JsonReader): CouponDiscount {
        var code: String? = null
        var value: Double? = 0.0
        // Each bit starts as one, meaning that property was not seen: bit 0 is code and bit 1 is
        // value. Reading a key clears its bit, so both read gives ...FFFC, and only code read
        // gives -1 and ~1, which is 0xFFFFFFFE.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    value = doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    _mask = _mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were read, so no defaults are needed
        return if (_mask == 0xFFFFFFFC.toInt()) {
            CouponDiscount(
                    code = code!!,
                    value = value!!
            )
        } else {
            // Read the field once into a local, so the null check and the later use see the same
            // reference.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The defaults constructor takes the two properties, then the int mask that tells
                // it which parameters to replace with defaults, then a marker parameter.
                localConstructorRef = CouponDiscount::class.java.getDeclaredConstructor(String::class.java,
                        Double::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // code may still be null here, which is allowed because the set bit 0 makes the
            // constructor use the default in its place.
            localConstructorRef!!.newInstance(
                    code,
                    value,
                    _mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponDiscount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // Both keys are always written, because neither property can be null.
        stringAdapter.toJson(writer, value_.code)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

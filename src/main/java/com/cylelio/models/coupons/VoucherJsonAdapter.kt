/*
 * Converts Voucher to and from a JSON object with the keys code, description, id and isApplied,
 * handing each value to an adapter obtained from Moshi. fromJson collects the fields into locals
 * and records in a bitmask whether isApplied appeared. It then builds the object either through
 * the primary constructor or through Kotlin's defaults constructor, which is looked up once by
 * reflection and cached. toJson writes all four keys in a fixed order.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VoucherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Voucher>() {

    /**
     * The order of names here sets the indices selectName returns, which the when branches in
     * fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "id", "isApplied")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "isApplied")

    @Volatile
    private var constructorRef: Constructor<Voucher>? = null

    override fun toString(): String {
        val result = StringBuilder(29)
        result.append("GeneratedJsonAdapter(").append("Voucher").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): Voucher {
        reader.beginObject()

        var code0: String? = null
        var description: String? = null
        var id: Int? = null
        var isApplied: Boolean? = false

        // Each set bit tells the defaults constructor to use the declared default for that
        // parameter position. Bit 3 belongs to isApplied, the fourth parameter and the only one
        // with a default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code0 = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    // A JSON null for isApplied throws, because the property is a non-null
                    // Boolean.
                    isApplied = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isApplied", "isApplied", reader)
                    // Clears bit 3 (value 8): -1 becomes 0xfffffff7, recording that isApplied came
                    // from the JSON.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask matches only when isApplied was present. Otherwise it stays -1, and the
        // defaults constructor supplies false.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters match, we can invoke the constructor directly
            return Voucher(
                code = code0,
                description = description,
                id = id,
                isApplied = isApplied!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the four properties followed by the int mask and the
                // marker, matching the six values passed to newInstance.
                localConstructor = Voucher::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                code0,
                description,
                id,
                isApplied,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Voucher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value_.code)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)

        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)

        writer.name("isApplied")
        this.booleanAdapter.toJson(writer, value_.isApplied)

        writer.endObject()
    }
}

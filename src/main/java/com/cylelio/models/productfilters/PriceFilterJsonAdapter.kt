/*
 * Reads and writes PriceFilter as JSON while keeping the constructor defaults of from, to and
 * selected. fromJson records in a bit mask which of those defaulted fields the JSON supplied. It
 * then calls the constructor directly when all three were present, or otherwise calls Kotlin's
 * defaults-aware constructor by reflection and caches that constructor in constructorRef. toJson
 * always writes all four keys.
 */
package com.cylelio.models.productfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceFilterJsonAdapter(moshi: Moshi): JsonAdapter<PriceFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "from", "to", "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    @Volatile private var constructorRef: Constructor<PriceFilter>? = null

    public override fun fromJson(reader: JsonReader): PriceFilter {
        var title: String? = null
        // Locals start at the defaults so the non-null assertions below hold even for absent keys;
        // for an absent key its placeholder is passed, but the mask makes the constructor use its
        // own default.
        var from: Int? = 0
        var to: Int? = 0
        var selected: Boolean? = false
        // A set bit i means constructor parameter i still needs its default, with title as
        // parameter 0; -1 starts with every bit set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                    // Clears bit 1 for from, which is parameter index 1; to and selected clear
                    // bits 2 and 3 below.
                    @Suppress("USELESS_CAST")
                    mask = mask and (2.inv() as Int)
                }
                2 -> {
                    to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                    @Suppress("USELESS_CAST")
                    mask = mask and (4.inv() as Int)
                }
                3 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                            "selected", reader)
                    @Suppress("USELESS_CAST")
                    mask = mask and (8.inv() as Int)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, meaning all three keys were seen. For
        // example, JSON with only title and to gives mask 0xfffffffb, so the reflective path runs
        // and from and selected take their defaults.
        if (mask == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PriceFilter(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                from = from!!,
                to = to!!,
                selected = selected!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PriceFilter> = this.constructorRef ?: PriceFilter::class.java.getDeclaredConstructor(String::class.java,
                Int::class.java, Int::class.java, Boolean::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameters, then the mask, then null for the trailing
            // marker parameter; a missing title still throws here before the call.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                from,
                to,
                selected,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PriceFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("to")
        intAdapter.toJson(writer, value_.to)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PriceFilter").append(')')
    }
}

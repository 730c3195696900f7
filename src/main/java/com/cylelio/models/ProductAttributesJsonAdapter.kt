/*
 * Moves ProductAttributes to and from a JSON object with the keys productAttribute and value. Both
 * are optional: a null or missing key becomes a null property, and unknown keys are skipped. The
 * nested attribute object is parsed by Moshi's adapter for AttributeModel. toJson always hands
 * both properties to their adapters, in that order.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductAttributes>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("productAttribute", "value")

    private val nullableAttributeModelAdapter: JsonAdapter<AttributeModel?> = moshi.adapter(
        AttributeModel::class.java,
        emptySet(),
        "productAttribute"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    override fun toString(): String {
        // 21 characters for the prefix, plus 17 for "ProductAttributes" and 1 for ")", make 39.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ProductAttributes").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductAttributes {
        var productAttribute: AttributeModel? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole attribute object before the loop moves on
                // to the next key.
                0 -> productAttribute = nullableAttributeModelAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // isValid is not applied here, so an object whose parts are null is returned as it is.
        return ProductAttributes(
            productAttribute = productAttribute,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductAttributes?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productAttribute")
        // A null attribute goes to the nullable adapter; whether the key is emitted then depends
        // on the writer's serializeNulls setting.
        nullableAttributeModelAdapter.toJson(writer, value_.productAttribute)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

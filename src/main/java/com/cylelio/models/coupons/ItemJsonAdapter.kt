/*
 * Converts between a JSON object and an [Item]. fromJson reads the fields in any order into
 * nullable locals and builds the Item only after the object closes. toJson writes the same seven
 * keys back in a fixed order. Each field goes through a per-type adapter taken from the Moshi
 * instance at construction, and one string adapter serves both name and categoryName. Only
 * salePrice may be absent or null; every other field is required.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class can serialize and deserialize [Item]s using the Moshi library.
 * @param moshi Moshi library
 */
internal class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    /**
     * Options for JSON serialization and deserialization.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price", "salePrice",
            "onSale", "assetDTO", "categoryName")

    /**
     * Adapters are fetched once here and reused by every fromJson and toJson call on this
     * instance.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.java, emptySet(), "price")
    /**
     * javaObjectType asks for the boxed java.lang.Double rather than the primitive double, which
     * matches the nullable salePrice property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
            Double::class.javaObjectType, emptySet(), "salePrice")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.java, emptySet(), "onSale")
    private val assetDTOAdapter: JsonAdapter<AssetDTO> = moshi.adapter(
            AssetDTO::class.java, emptySet(), "assetDTO")

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Item)") }

    /**
     * Deserializes a [reader] into an [Item].
     * @param reader JSON to deserialize
     * @return [Item]
     */
    override fun fromJson(reader: JsonReader): Item? {
        // Each field starts as null, so after the loop a null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var cId: Int? = null
        var cName: String? = null
        var cPrice: Double? = null
        var cSalePrice: Double? = null
        var cOnSale: Boolean? = null
        var cAssetDTO: AssetDTO? = null
        var cCategoryName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (for example "price" gives 2), or -1
            // for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull,
                    // whereas an absent key is reported later by missingProperty.
                    cId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    cName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    cPrice =  doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                }
                // There is no null check here, so an explicit null and a missing salePrice both
                // end as null in the Item.
                3 -> cSalePrice = nullableDoubleAdapter.fromJson(reader)
                4 -> {
                    cOnSale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onSale",
                            "onSale", reader)
                }
                5 -> {
                    cAssetDTO = assetDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetDTO",
                            "assetDTO", reader)
                }
                6 -> {
                    cCategoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "categoryName", "categoryName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so the reader is left on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject. Input with every required key but no
        // salePrice yields salePrice null, while dropping "price" throws missingProperty naming
        // price.
        return Item(
                id = cId ?: throw Util.missingProperty("id", "id", reader),
                name = cName ?: throw Util.missingProperty("name", "name", reader),
                price = cPrice ?: throw Util.missingProperty("price", "price", reader),
                salePrice = cSalePrice,
                onSale = cOnSale ?: throw Util.missingProperty("onSale", "onSale", reader),
                assetDTO = cAssetDTO ?: throw Util.missingProperty("assetDTO", "assetDTO", reader),
                categoryName = cCategoryName ?: throw Util.missingProperty("categoryName",
                        "categoryName", reader)
        )
    }

    /**
     * Serializes an [Item] into a [writer].
     * @param writer Destination of the serialization
     * @param value_ [Item] to serialize
     */
    override fun toJson(writer: JsonWriter, value_: Item?) {
        // A null Item is rejected rather than written; callers that need JSON null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, each name followed at once by its value,
        // whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("salePrice")
        nullableDoubleAdapter.toJson(writer, value_.salePrice)
        writer.name("onSale")
        booleanAdapter.toJson(writer, value_.onSale)
        writer.name("assetDTO")
        assetDTOAdapter.toJson(writer, value_.assetDTO)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.endObject()
    }

}

/*
 * Converts PrimaryAddress to and from a JSON object with Moshi. Each field goes through an adapter
 * obtained once from the Moshi instance when this adapter is built. fromJson accepts keys in any
 * order by matching them against the options table by index. toJson writes all nine names in a
 * fixed order. No key is required, so an empty object {} yields an address whose fields are all
 * null.
 */
package com.cylelio.models.followstores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.CityModel
import com.cylelio.models.CountryModelWithCities

class PrimaryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaryAddress>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * depend on it. Reordering this list without renumbering those branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "block", "floor", "jada",
            "city", "country", "extraDirections", "mobileNo", "phoneNo")

    /**
     * One nullable String adapter serves all seven string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableCityModelAdapter: JsonAdapter<CityModel?> =
            moshi.adapter(CityModel::class.java, emptySet(), "city")

    private val nullableCountryModelWithCitiesAdapter: JsonAdapter<CountryModelWithCities?> =
            moshi.adapter(CountryModelWithCities::class.java, emptySet(), "country")

    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for "PrimaryAddress" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrimaryAddress").append(')')
    }

    /**
     * Every local starts as null, so a key that never appears leaves its field null. A key that
     * appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): PrimaryAddress {
        var id: String? = null
        var block: String? = null
        var floor: String? = null
        var jada: String? = null
        var city: CityModel? = null
        var country: CountryModelWithCities? = null
        var extraDirections: String? = null
        var mobileNo: String? = null
        var phoneNo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index into options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> block = nullableStringAdapter.fromJson(reader)
                2 -> floor = nullableStringAdapter.fromJson(reader)
                3 -> jada = nullableStringAdapter.fromJson(reader)
                4 -> city = nullableCityModelAdapter.fromJson(reader)
                5 -> country = nullableCountryModelWithCitiesAdapter.fromJson(reader)
                6 -> extraDirections = nullableStringAdapter.fromJson(reader)
                7 -> mobileNo = nullableStringAdapter.fromJson(reader)
                8 -> phoneNo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the unknown key's value unread and misalign the
                    // next hasNext/selectName, so the value is consumed too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is made, because every constructor parameter accepts null.
        return PrimaryAddress(
                id = id,
                block = block,
                floor = floor,
                jada = jada,
                city = city,
                country = country,
                extraDirections = extraDirections,
                mobileNo = mobileNo,
                phoneNo = phoneNo
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrimaryAddress?) {
        // This adapter never writes a bare null. Callers that need one use the nullSafe() wrapper,
        // which handles null before reaching this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every name is written even when its value is null. Whether such a name/null pair stays
        // in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("block")
        nullableStringAdapter.toJson(writer, value_.block)

        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)

        writer.name("jada")
        nullableStringAdapter.toJson(writer, value_.jada)

        writer.name("city")
        nullableCityModelAdapter.toJson(writer, value_.city)

        writer.name("country")
        nullableCountryModelWithCitiesAdapter.toJson(writer, value_.country)

        writer.name("extraDirections")
        nullableStringAdapter.toJson(writer, value_.extraDirections)

        writer.name("mobileNo")
        nullableStringAdapter.toJson(writer, value_.mobileNo)

        writer.name("phoneNo")
        nullableStringAdapter.toJson(writer, value_.phoneNo)

        writer.endObject()
    }
}

/*
 * Reads and writes a Vertical as a JSON object of eleven keys, with the key "valid" carrying
 * canDeliver. fromJson hands each recognised key to a typed delegate adapter built once from
 * Moshi. It also records in a bitmask which of six fields, featuredImage through openInfo,
 * appeared. When all six appeared it calls the constructor directly; otherwise it calls a cached
 * reflective constructor that takes the mask, so Kotlin supplies defaults for the rest. toJson
 * writes all eleven keys back in the same order.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.followstores.Asset
import java.lang.reflect.Constructor

class VerticalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vertical>() {
    /**
     * Position in this list is the index selectName returns and the when branches match on, so
     * reordering or inserting a key shifts every later branch; index 4, "valid", fills canDeliver.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "primaryAsset", "type", "valid", "featuredImage", "caption", "featuredIcon",
        "displayOptions", "comingSoon", "openInfo"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by primaryAsset, featuredImage and featuredIcon, since all three are Asset.
     */
    private val nullableAssetAdapter: JsonAdapter<Asset?> =
        moshi.adapter(Asset::class.java, emptySet(), "primaryAsset")

    private val verticalTypeAdapter: JsonAdapter<VerticalType> = moshi.adapter(VerticalType::class.java,
        emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "canDeliver")

    private val nullableDisplayOptionsAdapter: JsonAdapter<DisplayOptions?> = moshi.adapter(
        DisplayOptions::class.java,
        emptySet(), "displayOptions"
    )

    private val nullableComingSoonAdapter: JsonAdapter<ComingSoon?> =
        moshi.adapter(ComingSoon::class.java, emptySet(), "comingSoon")

    private val nullableOpenInfoAdapter: JsonAdapter<OpenInfo?> =
        moshi.adapter(OpenInfo::class.java, emptySet(), "openInfo")

    /**
     * Defaults constructor found on the first call that needs it and reused afterwards; volatile
     * so that a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Vertical>? = null
    override fun fromJson(reader: JsonReader): Vertical {
        var id: String? = null
        var name: String? = null
        var primaryAsset: Asset? = null
        var type: VerticalType? = null
        var canDeliver: Boolean? = null
        var featuredImage: Asset? = null
        var caption: String? = null
        var featuredIcon: Asset? = null

        var displayOptions: DisplayOptions? = null
        var comingSoon: ComingSoon? = null
        var openInfo: OpenInfo? = null
        // Bits 5 to 10 (0x20 to 0x400) start set and are cleared as featuredImage, caption,
        // featuredIcon, displayOptions, comingSoon and openInfo are read. A JSON null still clears
        // its bit, so an explicit null replaces the default rather than falling back to it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a repeated key is read again and
            // the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id or type fails here at once, while an absent id or type fails
                // only when the object is built after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> primaryAsset = nullableAssetAdapter.fromJson(reader)
                3 -> type = verticalTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )
                // name, primaryAsset and canDeliver clear no bit, so they never affect which
                // constructor is chosen.
                4 -> canDeliver = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    featuredImage = nullableAssetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    featuredIcon = nullableAssetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    displayOptions = nullableDisplayOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    comingSoon = nullableComingSoonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    openInfo = nullableOpenInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff81f is every bit set except 5 to 10, the value left after all six tracked keys
        // were read. Example: an object lacking only "caption" leaves bit 6 set, giving
        // 0xfffff85f, so parsing falls through to the reflective path.
        if (mask0 == 0xfffff81f.toInt()) {
            // All parameters with defaults are provided, evaluate the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return Vertical(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                primaryAsset = primaryAsset,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                canDeliver = canDeliver,
                featuredImage = featuredImage,
                caption = caption,
                featuredIcon = featuredIcon,
                displayOptions = displayOptions,
                comingSoon = comingSoon,
                openInfo = openInfo,
            )
        }

        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // Parameter types are the eleven properties in constructor order, then the int mask
            // and the marker type, matching the Kotlin constructor that applies defaults for set
            // mask bits; changing Vertical's parameters needs the same change here and in
            // newInstance.
            localConstructorRef = Vertical::class.java.getDeclaredConstructor(
                /* id */
                String::class.java,
                /* name */
                String::class.java,
                /* primaryAsset */
                Asset::class.java,
                /* type */
                VerticalType::class.java,
                /* canDeliver */
                Boolean::class.javaObjectType,
                /* featuredImage */
                Asset::class.java,
                /* caption */
                String::class.java,
                /* featuredIcon */
                Asset::class.java,
                /* displayOptions */
                DisplayOptions::class.java,
                /* comingSoon */
                ComingSoon::class.java,
                /* openInfo */
                OpenInfo::class.java,
                /* mask0 */
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }
        // Arguments must line up with the lookup above, with null in the marker slot; absent
        // tracked fields go in as null and the constructor replaces them with defaults.
        return localConstructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            primaryAsset,
            type ?: throw Util.missingProperty("type", "type", reader),
            canDeliver,
            featuredImage,
            caption,
            featuredIcon,
            displayOptions,
            comingSoon,
            openInfo,
            mask0,
            /*DefaultConstructorMarker*/
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Vertical?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null properties are still passed to their nullable delegates, and canDeliver is written
        // under "valid" so that it reads back through index 4.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("primaryAsset")
        nullableAssetAdapter.toJson(writer, value.primaryAsset)
        writer.name("type")
        verticalTypeAdapter.toJson(writer, value.type)
        writer.name("valid")
        nullableBooleanAdapter.toJson(writer, value.canDeliver)
        writer.name("featuredImage")
        nullableAssetAdapter.toJson(writer, value.featuredImage)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("featuredIcon")
        nullableAssetAdapter.toJson(writer, value.featuredIcon)
        writer.name("displayOptions")
        nullableDisplayOptionsAdapter.toJson(writer, value.displayOptions)
        writer.name("comingSoon")
        nullableComingSoonAdapter.toJson(writer, value.comingSoon)
        writer.name("openInfo")
        nullableOpenInfoAdapter.toJson(writer, value.openInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Vertical)"
    }
}

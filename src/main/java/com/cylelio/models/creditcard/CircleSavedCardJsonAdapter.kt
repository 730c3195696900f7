/*
 * Reads and writes CircleSavedCard as a JSON object. Two delegate adapters are built once per
 * instance and do the per-value work: one handles the six string fields and one handles the two
 * boxed booleans. fromJson collects values into locals as names arrive, in any order, and builds
 * the card only at the end. toJson emits the eight keys in a fixed order.
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CircleSavedCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CircleSavedCard>() {
  /**
   * Positions here are the indices that selectName returns, so they must match the when branches
   * in fromJson. Adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "last4", "expMonth",
      "expYear", "image", "expired", "isDefault")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for java.lang.Boolean rather than primitive boolean, so a JSON null comes
   * back as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isExpired")

  /**
   * 37 is 21 for the prefix, 15 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CircleSavedCard").append(')') }

  public override fun fromJson(reader: JsonReader): CircleSavedCard {
    var id: String? = null
    var brand: String? = null
    var last4: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var image: String? = null
    var isExpired: Boolean? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> brand = nullableStringAdapter.fromJson(reader)
        2 -> last4 = nullableStringAdapter.fromJson(reader)
        3 -> expMonth = nullableStringAdapter.fromJson(reader)
        4 -> expYear = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableStringAdapter.fromJson(reader)
        6 -> isExpired = nullableBooleanAdapter.fromJson(reader)
        7 -> isDefault = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // isSelected is not passed, so it takes its default of false, and any key absent from the
    // input stays null.
    return CircleSavedCard(
        id = id,
        brand = brand,
        last4 = last4,
        expMonth = expMonth,
        expYear = expYear,
        image = image,
        isExpired = isExpired,
        isDefault = isDefault
    )
  }

  public override fun toJson(writer: JsonWriter, value: CircleSavedCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value.last4)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value.expYear)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("expired")
    nullableBooleanAdapter.toJson(writer, value.isExpired)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }
}

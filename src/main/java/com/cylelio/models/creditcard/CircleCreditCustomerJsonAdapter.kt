/*
 * Converts CircleCreditCustomer to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson walks the object's names, fills id on a match and skips every other name;
 * toJson always writes the single "id" entry.
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CircleCreditCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CircleCreditCustomer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * The capacity 42 is exactly the text's length: 21 for the prefix, 20 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CircleCreditCustomer").append(')') }

  public override fun fromJson(reader: JsonReader): CircleCreditCustomer {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" or a JSON null leaves id null, and a repeated key keeps the last value read.
    return CircleCreditCustomer(
        id = id
    )
  }

  public override fun toJson(writer: JsonWriter, value: CircleCreditCustomer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}

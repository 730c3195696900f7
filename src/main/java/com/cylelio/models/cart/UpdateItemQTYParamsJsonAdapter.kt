/*
 * Moshi adapter that reads and writes UpdateItemQTYParams as a JSON object with the keys id, qty
 * and sku. fromJson reads each field through its own delegate adapter. A bit mask records whether
 * the defaulted id was present. Depending on that mask, it calls either the primary constructor or
 * Kotlin's synthetic defaults constructor, which is looked up by reflection and cached after first
 * use. toJson always writes all three keys, and a null id goes through the nullable string
 * adapter.
 */
package com.cylelio.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateItemQTYParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateItemQTYParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "qty",
      "sku")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "qty")

  private val updateQTYSkuAdapter: JsonAdapter<UpdateQTYSku> =
      moshi.adapter(UpdateQTYSku::class.java, emptySet(), "sku")

  @Volatile
  private var constructorRef: Constructor<UpdateItemQTYParams>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateItemQTYParams").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateItemQTYParams {
    var id: String? = null
    var qty: Int? = null
    var sku: UpdateQTYSku? = null
    // Bit 0 is cleared once id appears in the JSON. While all bits stay set, the defaults
    // constructor must supply id's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          qty = intAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails at once, while a missing key is only
          // reported after the whole object is read.
          if (qty == null) {
            throw Util.unexpectedNull("qty", "qty", reader)
          }
        }
        2 -> {
          sku = updateQTYSkuAdapter.fromJson(reader)
          if (sku == null) {
            throw Util.unexpectedNull("sku", "sku", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch runs only when id was present, so every value is known and the primary
    // constructor is enough. For example, {"qty":2,"sku":{"id":"a"}} with no id keeps mask0 at -1
    // and goes to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      if (qty == null) {
        throw Util.missingProperty("qty", "qty", reader)
      } else {
        @Suppress("UNCHECKED_CAST")
        return UpdateItemQTYParams(
            id = id,
            qty = qty as kotlin.Int,
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
        )
      }
    } else {
      // The synthetic constructor takes the three values, then the mask, then a marker. A set bit
      // 0 makes it use id's default. Caching it in the volatile field means the reflective lookup
      // runs at most once per adapter in the common case.
      val localConstructor: Constructor<UpdateItemQTYParams> = this.constructorRef ?:
          UpdateItemQTYParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, UpdateQTYSku::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (qty == null) {
        throw Util.missingProperty("qty", "qty", reader)
      }
      if (sku == null) {
        throw Util.missingProperty("sku", "sku", reader)
      }
      return localConstructor.newInstance(
          id,
          qty,
          sku,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateItemQTYParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.name("sku")
    updateQTYSkuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }
}

/*
 * Converts ApplyCouponResponse to and from a JSON object through Moshi, handing each field to a
 * delegate adapter built once in the constructor. fromJson reads keys in any order into local
 * variables and keeps a bitmask of which defaulted fields were seen. It then either calls the
 * constructor directly or reflects on Kotlin's default-arguments constructor, so absent fields get
 * their declared defaults. That reflected constructor is cached in a volatile field after its
 * first lookup, and toJson writes all six keys in a fixed order.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplyCouponResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApplyCouponResponse>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "eligibleAmount",
      "remainingAmount", "errorDetails", "eligibleItems", "nonEligibleItems")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "eligibleAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorDetails")

  private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "eligibleItems")

  private val nullableNonEligibleItemAdapter: JsonAdapter<NonEligibleItem?> =
      moshi.adapter(NonEligibleItem::class.java, emptySet(), "nonEligibleItems")

  /**
   * Filled the first time an object lacks eligibleAmount or remainingAmount; concurrent first
   * calls may each do the lookup, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<ApplyCouponResponse>? = null

  /**
   * 41 is the exact length of the result: 21 characters of prefix, 19 for the type name and 1 for
   * the closing paren.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApplyCouponResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): ApplyCouponResponse {
    var success: Boolean? = null
    var eligibleAmount: Double? = null
    var remainingAmount: Double? = null
    var errorDetails: String? = null
    var eligibleItems: List<Item>? = null
    var nonEligibleItems: NonEligibleItem? = null
    // All bits start set, and a set bit tells the default-arguments constructor to use that
    // parameter's default; bit 1 stands for eligibleAmount and bit 2 for remainingAmount.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = booleanAdapter.fromJson(reader)
          if (success == null) {
            // An explicit JSON null for success fails here, while an absent key only fails later
            // through missingProperty.
            throw Util.unexpectedNull("success", "success", reader)
          }
        }
        1 -> {
          eligibleAmount = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default rather than falling back to it.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          remainingAmount = nullableDoubleAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        // These three fields take no part in the mask, so an absent key simply leaves them null.
        3 -> errorDetails = nullableStringAdapter.fromJson(reader)
        4 -> eligibleItems = nullableListOfItemAdapter.fromJson(reader)
        5 -> nonEligibleItems = nullableNonEligibleItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both keys appeared; if only
    // eligibleAmount is sent the mask is 0xfffffffd, so the reflective path runs and
    // remainingAmount takes its default.
    if (mask1 == 0xfffffff9.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      return ApplyCouponResponse(
          success = success ?: throw Util.missingProperty("success", "success", reader),
          eligibleAmount = eligibleAmount,
          remainingAmount = remainingAmount,
          errorDetails = errorDetails,
          eligibleItems = eligibleItems,
          nonEligibleItems = nonEligibleItems
      )
    }
    val constructorRef = this.constructorRef
        ?: ApplyCouponResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
        List::class.java, NonEligibleItem::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is passed as the Int parameter, and the trailing null fills the marker parameter.
    return constructorRef.newInstance(
        success ?: throw Util.missingProperty("success", "success", reader),
        eligibleAmount,
        remainingAmount,
        errorDetails,
        eligibleItems,
        nonEligibleItems,
        mask1,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApplyCouponResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether keys with null values appear in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("eligibleAmount")
    nullableDoubleAdapter.toJson(writer, value_.eligibleAmount)
    writer.name("remainingAmount")
    nullableDoubleAdapter.toJson(writer, value_.remainingAmount)
    writer.name("errorDetails")
    nullableStringAdapter.toJson(writer, value_.errorDetails)
    writer.name("eligibleItems")
    nullableListOfItemAdapter.toJson(writer, value_.eligibleItems)
    writer.name("nonEligibleItems")
    nullableNonEligibleItemAdapter.toJson(writer, value_.nonEligibleItems)
    writer.endObject()
  }
}

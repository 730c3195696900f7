/*
 * Converts CouponBadge to and from JSON objects with the keys "code" and "badge", passing each
 * value to an adapter obtained from Moshi. fromJson walks the object's names, matches them against
 * a prebuilt option list by index and skips anything else. As a result, missing keys leave fields
 * null and key order does not matter. toJson always writes both names.
 */
package com.cylelio.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [CouponBadge].
 */
class CouponBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<CouponBadge>() {
  /**
   * selectName returns 0 for "code", 1 for "badge" and -1 for any other name.
   */
  private val options = JsonReader.Options.of("code", "badge")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "code")
  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, kotlin.collections.emptySet(), "badge")

  /**
   * The capacity of 33 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 11
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CouponBadge").append(')') }

  override fun fromJson(reader: JsonReader): CouponBadge {
    var code: String? = null
    var badge: Badge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears more than once, the later value overwrites the earlier one.
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> badge = nullableBadgeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponBadge(
        code = code,
        badge = badge
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponBadge?): Unit {
    // This adapter only writes non-null objects; callers with possibly null values must use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("badge")
    nullableBadgeAdapter.toJson(writer, value_.badge)
    writer.endObject()
  }
}

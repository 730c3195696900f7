/*
 * Reads and writes CouponDetailsModel as a JSON object whose only known key is vouchers, handing
 * the array to a Moshi List adapter for Voucher. No field is required: an absent or null vouchers
 * key yields a model with null vouchers, and unknown keys are skipped.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponDetailsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponDetailsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vouchers")

  private val nullableListOfNullableVoucherAdapter: JsonAdapter<List<Voucher?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Voucher::class.java), emptySet(),
      "vouchers")

  /**
   * 40 is the exact length of the result: 21 for the prefix, 18 for the type name and 1 for the
   * paren.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CouponDetailsModel").append(')')
      }

  override fun fromJson(reader: JsonReader): CouponDetailsModel {
    var vouchers: List<Voucher?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated vouchers key replaces the list read earlier.
        0 -> vouchers = nullableListOfNullableVoucherAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CouponDetailsModel(
        vouchers = vouchers
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponDetailsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vouchers")
    nullableListOfNullableVoucherAdapter.toJson(writer, value_.vouchers)
    writer.endObject()
  }
}

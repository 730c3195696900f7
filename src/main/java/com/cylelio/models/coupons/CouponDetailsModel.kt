/*
 * Holds a nullable list of nullable vouchers, read from the JSON key vouchers and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same int layout. That layout is a presence flag for the list, then its size, then for each entry
 * a presence flag followed by the voucher's own parcel data.
 */
package com.cylelio.models.coupons

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDetailsModel (
  @Json(name = "vouchers")
  val vouchers: List<Voucher?>?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val vouchers = this.vouchers
    if (vouchers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For example, the list [v, null] is written as 1, 2, 1, then v's own data, then 0.
      parcel.writeInt(vouchers.size)
      for (voucher in vouchers) {
        if (voucher == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          voucher.writeToParcel(parcel, flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CouponDetailsModel> {
    override fun createFromParcel(parcel: Parcel): CouponDetailsModel {
      if (parcel.readInt() == 0)
        return CouponDetailsModel(null)
      val numberOfVouchers = parcel.readInt()
      val list: ArrayList<Voucher?> = ArrayList(numberOfVouchers)
      for (i in 0 until numberOfVouchers) {
        if(parcel.readInt() == 0) {
          list.add(list.size,null)
        } else {
          // Voucher's creator must consume exactly what its writeToParcel wrote, or every later
          // read in this loop is shifted.
          list.add(list.size, Voucher.CREATOR.createFromParcel(parcel))
        }
      }
      return CouponDetailsModel(list)
    }

    override fun newArray(size: Int): Array<CouponDetailsModel?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Pairs an optional coupon code with an optional badge, decoded from JSON by Moshi and passed
 * between Android components as a Parcelable. The parcel holds the code string, then a 0/1 flag
 * and, only when the flag is 1, the Badge's own parceled fields. createFromParcel reads them back
 * in that same order.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CouponBadge(
    @Json(name = "code")
    val code: String?,
    @Json(name = "badge")
    val badge: Badge?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<CouponBadge> {
        override fun newArray(size: Int): Array<CouponBadge?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CouponBadge {
            val code = parcel.readString()
            val badge = if (parcel.readInt() == 0) null else parcelableCreator<Badge>().createFromParcel(parcel)
            return CouponBadge(code, badge)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)

        // A Badge has no null marker of its own, so this flag tells the reader whether a Badge
        // body follows.
        if (badge == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
    }
}

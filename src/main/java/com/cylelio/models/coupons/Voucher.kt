/*
 * Carries one coupon decoded from JSON and lets Android components pass it through a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, with
 * an int flag ahead of the nullable id.
 */
package com.cylelio.models.coupons

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Voucher(
    @Json(name = "code")
    var code: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "isApplied")
    var isApplied: Boolean = false

) : Parcelable {

    // Parcelable

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }

    class Creator : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            // Arguments are evaluated left to right, so the presence flag is read before the id. A
            // flag of 0 means no id follows.
            return Voucher(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
        // A presence flag precedes the optional id
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // The Boolean travels as an int, 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (isApplied) 1 else 0)
    }

}

/*
 * Customer profile read from JSON that can also be passed between Android components through a
 * hand-written Parcelable. writeToParcel and Creator.createFromParcel must handle fields in the
 * same order: id, email, fullName, a 0/1 presence flag followed by the Mobile data, then status.
 * Two computed flags are derived from the status string.
 */
package com.cylelio.models.cart

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.addresses.Mobile

@JsonClass(generateAdapter = true)
data class Customer(
        @Json(name = "id")
        val id: String,

        @Json(name = "email")
        val email: String?,

        @Json(name = "fullName")
        val fullName: String?,

        @Json(name = "mobile")
        val mobile: Mobile?,

        @Json(name = "status")
        val status: String? = null
): Parcelable {
        /**
         * A null or unrecognised status makes both flags false.
         */
        val isNotComplete get() = status == "INCOMPLETE"
        val needsVerification get() = status == "NOT_VERIFIED"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(email)
                parcel.writeString(fullName)
                // The 1 or 0 flag tells the reader whether Mobile data follows, since a nested
                // Parcelable has no null marker of its own.
                mobile?.run {
                        parcel.writeInt(1)
                        writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                parcel.writeString(status)
        }

        class Creator : Parcelable.Creator<Customer> {
                /**
                 * Reads in exactly the order writeToParcel writes, and the flag is checked before
                 * any Mobile data is read.
                 */
                override fun createFromParcel(parcel: Parcel): Customer = Customer(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Mobile.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Customer> = Creator()
        }
}

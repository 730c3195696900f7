/*
 * Holds one address as seven optional strings plus an optional nested city and country, read from
 * and written to JSON through the @Json names and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * four strings, then a presence flag and body for city, the same for country, then three strings.
 * Adding, removing or reordering a field therefore means changing both sides together. city and
 * country are var, so they can be replaced after construction.
 */
package com.cylelio.models.followstores

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CityModel
import com.cylelio.models.CountryModelWithCities
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PrimaryAddress(
    @Json(name = "id")
    val id: String?,
    @Json(name = "block")
    val block: String?,
    @Json(name = "floor")
    val floor: String?,
    @Json(name = "jada")
    val jada: String?,
    @Json(name = "city")
    var city: CityModel?,
    @Json(name = "country")
    var country: CountryModelWithCities?,
    @Json(name = "extraDirections")
    val extraDirections: String?,
    @Json(name = "mobileNo")
    val mobileNo: String?,
    @Json(name = "phoneNo")
    val phoneNo: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryAddress> = Creator()
    }

    class Creator : Parcelable.Creator<PrimaryAddress> {
        override fun createFromParcel(parcel: Parcel): PrimaryAddress {
            // Reads fields in exactly the order writeToParcel wrote them. For city and country a
            // flag int comes first: 0 means null and nothing more is read for it. Any other value
            // means the nested object's data follows at the current position. For example, an
            // address without a city has a 0 after jada, so city becomes null and the next int
            // read is the country flag.
            return PrimaryAddress(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CityModel>().createFromParcel(parcel),
                if (parcel.readInt() != 0) CountryModelWithCities.CREATOR.createFromParcel(
                    parcel
                ) else null,
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PrimaryAddress?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(block)
            writeString(floor)
            writeString(jada)
            // Inside run the receiver is city, so writeToParcel here is the city's own method
            // writing into dest. Because run yields Unit, not null, the elvis branch runs only
            // when city itself is null.
            city?.run {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            country?.run {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeString(extraDirections)
            writeString(mobileNo)
            writeString(phoneNo)
        }
    }
}

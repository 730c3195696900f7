/*
 * Holds a country record that Moshi decodes from JSON and that can be passed between Android
 * components as a Parcelable. Moshi maps JSON keys to constructor parameters; the key
 * "coordinates" fills polygon. writeToParcel and CREATOR.createFromParcel serialize the same
 * fields by hand in one fixed order. Each nullable nested object, list or Long is preceded by a
 * 0/1 presence flag, and each list also by its size, so the reader must consume values in exactly
 * the order the writer emits them.
 */
package com.cylelio.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CountryModelWithCities(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "code")
    var code: String? = null,
    @Json(name = "iso3Code")
    var iso3Code: String? = null,
    @Json(name = "customerSupportEmail")
    var customerSupportEmail: String? = null,
    @Json(name = "customerSupportPhone")
    var customerSupportPhone: String? = null,
    @Json(name = "currency")
    val currency: Currency? = null,
    @Json(name = "cities")
    var cities: List<CityModel>? = null,
    @Json(name = "phoneCode")
    var phoneCode: String? = null,
    @Json(name = "supportInfo")
    var supportInfo: SupportInfo? = null,
    @Json(name = "coordinates")
    var polygon: List<GPSInfo>? = null,
    @Json(name = "otpSeconds")
    val otpSeconds: Long?,
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when rebuilding the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountryModelWithCities> {
        override fun newArray(size: Int): Array<CountryModelWithCities?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CountryModelWithCities {
            // id and name are non-null, so the !! throws if a null string sits at these positions,
            // for example when read order has drifted from write order.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val code = parcel.readString()
            val iso3Code = parcel.readString()
            val customerSupportEmail = parcel.readString()
            val customerSupportPhone = parcel.readString()
            // A flag of 0 means the writer stored null; otherwise the Currency fields follow
            // directly and are read through its parcelize creator.
            val currency = if (parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel)

            // The layout is flag, count, then that many CityModel bodies, so two cities arrive as
            // 1, 2, city, city. An empty list is written as 1, 0 and reads back as an empty list,
            // not null.
            val cities = if (parcel.readInt() == 0) null else {
                val readInt = parcel.readInt()
                ArrayList<CityModel>(readInt).also {
                    for (i in 0 until readInt) {
                        it.add(parcelableCreator<CityModel>().createFromParcel(parcel))
                    }
                }
            }

            val phoneCode = parcel.readString()
            val supportInfo = if (parcel.readInt() == 0) null else SupportInfo.createFromParcel(parcel)
            val polygon = if (parcel.readInt() == 0) null else {
                val readInt = parcel.readInt()
                ArrayList<GPSInfo>(readInt).also {
                    for (i in 0 until readInt) {
                        it.add(parcelableCreator<GPSInfo>().createFromParcel(parcel))
                    }
                }
            }
            val otpSeconds = if (parcel.readInt() == 0) null else parcel.readLong()
            // Arguments are positional and must follow the constructor's declaration order, with
            // otpSeconds passed explicitly because it has no default.
            return CountryModelWithCities(id, name, code, iso3Code, customerSupportEmail, customerSupportPhone, currency, cities, phoneCode, supportInfo, polygon, otpSeconds)
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are written into the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must mirror the read order in createFromParcel exactly, so a new field
     * has to be added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(iso3Code)
        parcel.writeString(customerSupportEmail)
        parcel.writeString(customerSupportPhone)

        if (currency == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }

        if (cities == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count precedes the elements so the reader knows how many bodies to read and can
            // presize its ArrayList.
            parcel.writeInt(cities?.size ?: 0)
            cities?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(phoneCode)

        if (supportInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            supportInfo?.writeToParcel(parcel, flags)
        }

        if (polygon == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(polygon?.size ?: 0)
            polygon?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // writeLong cannot represent null, so the flag distinguishes a missing otpSeconds from a
        // zero value.
        if (otpSeconds == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(otpSeconds)
        }
    }
}

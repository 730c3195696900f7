/*
 * Holds a delivery address decoded from JSON by a Moshi-generated adapter and sent between Android
 * components as a Parcelable. writeToParcel writes each field in declaration order, putting nested
 * objects and Booleans behind an int presence flag. The Parcel constructor, reached through
 * CREATOR, reads the fields back in that same order, so the two must be changed together. lat and
 * lng expose the coordinates with a zero fallback.
 */
package com.cylelio.models.addresses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.Area
import com.cylelio.models.CityModel
import com.cylelio.models.GPSInfo
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class AddressModel(
    @Json(name = "area") var area: Area? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "building") val building: String? = null,
    @Json(name = "extraDirections") val extraDirections: String? = null,
    @Json(name = "mobile") val mobile: Mobile? = null,
    @Json(name = "addressName") val addressName: String? = null,
    @Json(name = "city") val city: CityModel? = null,
    @Json(name = "apartmentOffice") val apartmentOffice: String? = null,
    @Json(name = "isDefault") val isDefault: Boolean? = false,
    @Json(name = "gpsInfo") val gpsInfo: GPSInfo? = null,
    @Json(name = "countryId") val countryId: String? = null,
    @Json(name = "canDeliverTo") val canDeliverTo: Boolean? = null,
    @Json(name = "gmapsAddress") val googleAddress: String? = null,
    @Json(name = "block") var block: String? = null,
    @Json(name = "street") var street: String? = null,
    @Json(name = "floor") var floor: String? = null,
    @Json(name = "simpleAddressFormatted") var simpleAddressFormatted: String? = null
) : Parcelable {
    // Nullable values are preceded by an int presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Area>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Mobile.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<CityModel>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<GPSInfo>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * Falls back to 0.0 whenever gpsInfo?.latitude evaluates to null, for example when no gpsInfo
     * was decoded, so a missing location reads the same as a zero coordinate.
     */
    val lat: Double
        get() = gpsInfo?.latitude ?: 0.0

    /**
     * Same fallback as lat, applied to longitude.
     */
    val lng: Double
        get() = gpsInfo?.longitude ?: 0.0

    /**
     * Each write must match the constructor's read at the same position; adding, removing or
     * reordering one side alone shifts every later value, so a string could be read where an int
     * flag is expected.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because area is a var, so Kotlin cannot smart-cast the property
        // itself to non-null between the check and the call.
        val area = this.area
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            area.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(building)
        parcel.writeString(extraDirections)
        if (mobile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mobile.writeToParcel(parcel, flags)
        }
        parcel.writeString(addressName)
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        parcel.writeString(apartmentOffice)
        // A nullable Boolean takes up to two ints: null writes a single 0, false writes 1 then 0,
        // and true writes 1 then 1; the constructor reads the second int only when the flag is 1.
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        if (gpsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gpsInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(countryId)
        // Uses the same two-int encoding as isDefault.
        if (canDeliverTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canDeliverTo) 1 else 0)
        }
        // googleAddress is the property mapped from the JSON key gmapsAddress; this and the
        // remaining strings use writeString, which carries null itself without a separate flag.
        parcel.writeString(googleAddress)
        parcel.writeString(block)
        parcel.writeString(street)
        parcel.writeString(floor)
        parcel.writeString(simpleAddressFormatted)
    }

    /**
     * Returns 0 because the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding instances; newArray
     * returns an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AddressModel> {
        override fun createFromParcel(parcel: Parcel): AddressModel {
            return AddressModel(parcel)
        }

        override fun newArray(size: Int): Array<AddressModel?> {
            return arrayOfNulls(size)
        }
    }
}

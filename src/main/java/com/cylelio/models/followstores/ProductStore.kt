/*
 * Holds a store's nullable id, logo, name and nickName, read from and written to JSON under the
 * same keys, and passable as a Parcelable.
 */
package com.cylelio.models.followstores

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductStore(

    @Json(name = "id") val id: String?,

    @Json(name = "logo") val logo: Asset?,

    @Json(name = "name") val name: String?,

    @Json(name = "nickName") val nickName: String?
) : Parcelable {


}

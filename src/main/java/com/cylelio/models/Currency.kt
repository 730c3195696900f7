/*
 * Holds a currency parsed from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only arabicCurrencyCode is nullable, so JSON missing any other field fails parsing.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Currency(
    @Json(name = "name")
    val name: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "arabicCurrencyCode")
    val arabicCurrencyCode: String?,
    @Json(name = "numberOfDecimalPlaces")
    val numberOfDecimalPlaces: Int,
) : Parcelable

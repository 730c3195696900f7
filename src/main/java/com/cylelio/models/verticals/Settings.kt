package com.cylelio.models.verticals

import com.squareup.moshi.Json

/**
 * App-wide settings from the server: how the app launches and which maps key it uses.
 */
data class Settings(
    @Json(name = "launchOptions") val launchOptions: LaunchOptions,
    @Json(name = "gmapsAccountType") val gmapsAccountType: GoogleKey?,
)

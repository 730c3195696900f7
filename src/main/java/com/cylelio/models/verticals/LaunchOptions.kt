/*
 * Holds an optional default Vertical and launch mode, both defaulting to null when omitted.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.Json

data class LaunchOptions(
    @Json(name = "defaultVertical") val defaultVertical: Vertical? = null,
    @Json(name = "launchMode") val launchMode: String? = null,
)

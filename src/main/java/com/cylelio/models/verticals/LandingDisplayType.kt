/*
 * Two constants, matched by exact name when DisplayOptions reads landingDisplayType from JSON.
 */
package com.cylelio.models.verticals

enum class LandingDisplayType {
    FIXED,
    DYNAMIC,
}

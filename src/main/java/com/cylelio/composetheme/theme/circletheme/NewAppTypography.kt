/*
 * Holds sixteen text styles as Compose snapshot state, so composables that read a style recompose
 * when it changes, while outside code can read the styles but not assign them. update rebuilds a
 * full default set through defaultFonts and copies each style into this same instance through
 * updateFrom, so holders of the object see new values without swapping the object. copy also
 * builds its result from defaultFonts rather than from this instance's current fields.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

import com.cylelio.db.appsettings.AppSettingsLanguageCode

class NewAppTypography(
    displayXl: TextStyle,
    heading2Xl: TextStyle,
    headingXl: TextStyle,
    displayLg: TextStyle,
    headingLg: TextStyle,
    headingMd: TextStyle,
    headingSm: TextStyle,
    bodyLgBold: TextStyle,
    bodyLgRegular: TextStyle,
    headingXs: TextStyle,
    bodyMdBold: TextStyle,
    bodyMdRegular: TextStyle,
    bodySmBold: TextStyle,
    bodySmRegular: TextStyle,
    bodyXsBold: TextStyle,
    bodyXsRegular: TextStyle,
) {
    /**
     * Each property delegates to its own mutableStateOf holder, so a read during composition
     * subscribes to that one style and a later write from updateFrom invalidates only its readers;
     * private set keeps every write inside this class.
     */
    var displayXl: TextStyle by mutableStateOf(displayXl)
        private set

    var heading2Xl: TextStyle by mutableStateOf(heading2Xl)
        private set

    var headingXl: TextStyle by mutableStateOf(headingXl)
        private set

    var displayLg: TextStyle by mutableStateOf(displayLg)
        private set

    var headingLg: TextStyle by mutableStateOf(headingLg)
        private set

    var headingMd: TextStyle by mutableStateOf(headingMd)
        private set

    var headingSm: TextStyle by mutableStateOf(headingSm)
        private set

    var bodyLgBold: TextStyle by mutableStateOf(bodyLgBold)
        private set

    var bodyLgRegular: TextStyle by mutableStateOf(bodyLgRegular)
        private set

    var headingXs: TextStyle by mutableStateOf(headingXs)
        private set

    var bodyMdBold: TextStyle by mutableStateOf(bodyMdBold)
        private set

    var bodyMdRegular: TextStyle by mutableStateOf(bodyMdRegular)
        private set

    var bodySmBold: TextStyle by mutableStateOf(bodySmBold)
        private set

    var bodySmRegular: TextStyle by mutableStateOf(bodySmRegular)
        private set

    var bodyXsBold: TextStyle by mutableStateOf(bodyXsBold)
        private set

    var bodyXsRegular: TextStyle by mutableStateOf(bodyXsRegular)
        private set

    /**
     * The result comes from defaultFonts, so it holds the default styles and new state holders,
     * not the values this instance stores at the time of the call.
     */
    fun copy(): NewAppTypography = defaultFonts()

    /**
     * Styles come from a freshly built default set and are written into this object in place, so
     * references already handed out stay valid.
     */
    fun update(lang: AppSettingsLanguageCode) {
        val newTypography = defaultFonts()
        updateFrom(newTypography)
    }

    /**
     * Assignment goes field by field so each state holder records its own change; any property
     * left out of this list would keep its old style after update.
     */
    private fun updateFrom(other: NewAppTypography) {
        displayXl = other.displayXl
        heading2Xl = other.heading2Xl
        headingXl = other.headingXl
        displayLg = other.displayLg
        headingLg = other.headingLg
        headingMd = other.headingMd
        headingSm = other.headingSm
        bodyLgBold = other.bodyLgBold
        bodyLgRegular = other.bodyLgRegular
        headingXs = other.headingXs
        bodyMdBold = other.bodyMdBold
        bodyMdRegular = other.bodyMdRegular
        bodySmBold = other.bodySmBold
        bodySmRegular = other.bodySmRegular
        bodyXsBold = other.bodyXsBold
        bodyXsRegular = other.bodyXsRegular
    }
}

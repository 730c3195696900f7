/*
 * Holds a set of text styles, each backed by Compose snapshot state, so composables that read a
 * style recompose when that style changes. The constructor seeds the values, and afterwards only
 * update can change them. update builds a full set for a language and copies it into this same
 * instance, so any holder that shares the object sees the new styles without being replaced. copy
 * instead makes a separate instance with chosen styles overridden and leaves this one untouched.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import com.cylelio.db.appsettings.AppSettingsLanguageCode

/**
 * The constructor parameters share names with the properties but only seed them; after
 * construction the class keeps no link to the arguments, and every read goes through the
 * state-backed properties below.
 */
class AppTypography(
    h2: TextStyle,
    h3: TextStyle,
    h4: TextStyle,
    buttonLarge: TextStyle,
    buttonSmall: TextStyle,
    headingSub: TextStyle,
    body1: TextStyle,
    body2: TextStyle,
    body3: TextStyle,
    body4: TextStyle,
    bodyCaption: TextStyle,
    priceMedium: TextStyle,
    priceSmall: TextStyle,
    boxTitle: TextStyle,
    emphasizedCaption: TextStyle,
    displayXLarge: TextStyle,
    displayLarge: TextStyle,
    heading2XLarge: TextStyle,
    headingXLarge: TextStyle,
    headingLarge: TextStyle,
    headingSmall: TextStyle,
    headingMedium: TextStyle,
    headingXSmall: TextStyle,
    bodyLargeBold: TextStyle,
    bodyLargeRegular: TextStyle,
    bodyMediumBold: TextStyle,
    bodyMediumRegular: TextStyle,
    bodySmallBold: TextStyle,
    bodySmallRegular: TextStyle,
    bodyXSmallBold: TextStyle,
    bodyXSmallRegular: TextStyle
) {
    /**
     * Each property is delegated to its own MutableState created from the matching constructor
     * parameter. The private setter means only updateFrom writes these values, and each write
     * notifies any composition or snapshot observer that read the property.
     */
    var h2: TextStyle by mutableStateOf(h2)
        private set
    var h3: TextStyle by mutableStateOf(h3)
        private set
    var h4: TextStyle by mutableStateOf(h4)
        private set
    var buttonLarge: TextStyle by mutableStateOf(buttonLarge)
        private set
    var buttonSmall: TextStyle by mutableStateOf(buttonSmall)
        private set
    var headingSub: TextStyle by mutableStateOf(headingSub)
        private set
    var body1: TextStyle by mutableStateOf(body1)
        private set
    var body2: TextStyle by mutableStateOf(body2)
        private set
    var body3: TextStyle by mutableStateOf(body3)
        private set
    var body4: TextStyle by mutableStateOf(body4)
        private set
    var bodyCaption: TextStyle by mutableStateOf(bodyCaption)
        private set
    var priceMedium: TextStyle by mutableStateOf(priceMedium)
        private set
    var priceSmall: TextStyle by mutableStateOf(priceSmall)
        private set
    var boxTitle: TextStyle by mutableStateOf(boxTitle)
        private set
    var emphasizedCaption: TextStyle by mutableStateOf(emphasizedCaption)
        private set
    
    /**
     * This second group follows the same pattern. Adding or removing a style means changing four
     * places in step: the constructor, a property here, a copy parameter with its argument, and an
     * updateFrom assignment; missing the last one makes update silently keep the old value for
     * that style.
     */
    var displayXLarge: TextStyle by mutableStateOf(displayXLarge)
        private set
    var displayLarge: TextStyle by mutableStateOf(displayLarge)
        private set
    var heading2XLarge: TextStyle by mutableStateOf(heading2XLarge)
        private set
    var headingXLarge: TextStyle by mutableStateOf(headingXLarge)
        private set
    var headingLarge: TextStyle by mutableStateOf(headingLarge)
        private set
    var headingSmall: TextStyle by mutableStateOf(headingSmall)
        private set
    var headingMedium: TextStyle by mutableStateOf(headingMedium)
        private set
    var headingXSmall: TextStyle by mutableStateOf(headingXSmall)
        private set
    var bodyLargeBold: TextStyle by mutableStateOf(bodyLargeBold)
        private set
    var bodyLargeRegular: TextStyle by mutableStateOf(bodyLargeRegular)
        private set
    var bodyMediumBold: TextStyle by mutableStateOf(bodyMediumBold)
        private set
    var bodyMediumRegular: TextStyle by mutableStateOf(bodyMediumRegular)
        private set
    var bodySmallBold: TextStyle by mutableStateOf(bodySmallBold)
        private set
    var bodySmallRegular: TextStyle by mutableStateOf(bodySmallRegular)
        private set
    var bodyXSmallBold: TextStyle by mutableStateOf(bodyXSmallBold)
        private set
    var bodyXSmallRegular: TextStyle by mutableStateOf(bodyXSmallRegular)
        private set

    /**
     * Defaults read this instance's current state when copy is called, so the result captures the
     * styles as they are now. The new instance gets its own MutableState objects, so a later
     * update on either instance does not affect the other. For example, copy(h2 = x) returns an
     * instance whose h2 is x and whose other 30 styles equal this one's current values.
     */
    fun copy(
        h2: TextStyle = this.h2,
        h3: TextStyle = this.h3,
        h4: TextStyle = this.h4,
        buttonLarge: TextStyle = this.buttonLarge,
        buttonSmall: TextStyle = this.buttonSmall,
        headingSub: TextStyle = this.headingSub,
        body1: TextStyle = this.body1,
        body2: TextStyle = this.body2,
        body3: TextStyle = this.body3,
        body4: TextStyle = this.body4,
        bodyCaption: TextStyle = this.bodyCaption,
        priceMedium: TextStyle = this.priceMedium,
        priceSmall: TextStyle = this.priceSmall,
        boxTitle: TextStyle = this.boxTitle,
        emphasizedCaption: TextStyle = this.emphasizedCaption,
        displayXLarge: TextStyle = this.displayXLarge,
        displayLarge: TextStyle = this.displayLarge,
        heading2XLarge: TextStyle = this.heading2XLarge,
        headingXLarge: TextStyle = this.headingXLarge,
        headingLarge: TextStyle = this.headingLarge,
        headingSmall: TextStyle = this.headingSmall,
        headingMedium: TextStyle = this.headingMedium,
        headingXSmall: TextStyle = this.headingXSmall,
        bodyLargeBold: TextStyle = this.bodyLargeBold,
        bodyLargeRegular: TextStyle = this.bodyLargeRegular,
        bodyMediumBold: TextStyle = this.bodyMediumBold,
        bodyMediumRegular: TextStyle = this.bodyMediumRegular,
        bodySmallBold: TextStyle = this.bodySmallBold,
        bodySmallRegular: TextStyle = this.bodySmallRegular,
        bodyXSmallBold: TextStyle = this.bodyXSmallBold,
        bodyXSmallRegular: TextStyle = this.bodyXSmallRegular
    ): AppTypography = AppTypography(
        h2 = h2,
        h3 = h3,
        h4 = h4,
        buttonLarge = buttonLarge,
        buttonSmall = buttonSmall,
        headingSub = headingSub,
        body1 = body1,
        body2 = body2,
        body3 = body3,
        body4 = body4,
        bodyCaption = bodyCaption,
        priceMedium = priceMedium,
        priceSmall = priceSmall,
        boxTitle = boxTitle,
        emphasizedCaption = emphasizedCaption,
        displayXLarge = displayXLarge,
        displayLarge = displayLarge,
        heading2XLarge = heading2XLarge,
        headingXLarge = headingXLarge,
        headingLarge = headingLarge,
        headingSmall = headingSmall,
        headingMedium = headingMedium,
        headingXSmall = headingXSmall,
        bodyLargeBold = bodyLargeBold,
        bodyLargeRegular = bodyLargeRegular,
        bodyMediumBold = bodyMediumBold,
        bodyMediumRegular = bodyMediumRegular,
        bodySmallBold = bodySmallBold,
        bodySmallRegular = bodySmallRegular,
        bodyXSmallBold = bodyXSmallBold,
        bodyXSmallRegular = bodyXSmallRegular
    )

    /**
     * Assigns every style from the given typography into this instance's existing state, keeping
     * this object's identity. The source is only read, and its state objects are not shared, so it
     * can be discarded afterwards. Each assignment is its own state write, and readers recompose
     * only for the styles they actually read.
     */
    private fun updateFrom(typography: AppTypography) {
        h2 = typography.h2
        h3 = typography.h3
        h4 = typography.h4
        buttonLarge = typography.buttonLarge
        buttonSmall = typography.buttonSmall
        headingSub = typography.headingSub
        body1 = typography.body1
        body2 = typography.body2
        body3 = typography.body3
        body4 = typography.body4
        bodyCaption = typography.bodyCaption
        priceMedium = typography.priceMedium
        priceSmall = typography.priceSmall
        boxTitle = typography.boxTitle
        emphasizedCaption = typography.emphasizedCaption
        displayXLarge = typography.displayXLarge
        displayLarge = typography.displayLarge
        heading2XLarge = typography.heading2XLarge
        headingXLarge = typography.headingXLarge
        headingLarge = typography.headingLarge
        headingSmall = typography.headingSmall
        headingMedium = typography.headingMedium
        headingXSmall = typography.headingXSmall
        bodyLargeBold = typography.bodyLargeBold
        bodyLargeRegular = typography.bodyLargeRegular
        bodyMediumBold = typography.bodyMediumBold
        bodyMediumRegular = typography.bodyMediumRegular
        bodySmallBold = typography.bodySmallBold
        bodySmallRegular = typography.bodySmallRegular
        bodyXSmallBold = typography.bodyXSmallBold
        bodyXSmallRegular = typography.bodyXSmallRegular
    }

    /**
     * Chooses the style set by language. Only AR selects arabicFonts(); every other code,
     * including any added later, falls through to englishFonts(). Calling update(AR) and then
     * update with any other code therefore restores the English set in place.
     */
    fun update(lang: AppSettingsLanguageCode) {
        if (lang == AppSettingsLanguageCode.AR) {
            // A fresh typography is built on each call, and only its values are kept through
            // updateFrom; the temporary instance is not retained.
            updateFrom(arabicFonts())
        }
        else {
            // This else branch is also the fallback for every non-AR language code, so the English
            // styles apply whenever the code is not AR.
            updateFrom(englishFonts())
        }
    }

}

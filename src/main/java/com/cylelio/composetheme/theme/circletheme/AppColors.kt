/*
 * Holds the theme palette as Compose snapshot state, with one mutableStateOf per color plus the
 * isLight flag, so any composable that reads a property recomposes when that value changes. Code
 * outside this class can read every property, but only the isLight and later properties can be set
 * directly, and only from inside this module. copy builds a separate instance from the current
 * values with any chosen overrides. updateColorsFrom writes every value of another instance into
 * this one, so a single instance handed out through LocalColors can keep its identity while its
 * colors change.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Class holding all colors of this theme.
 */
class AppColors(
     primary: Color,
     white: Color,
     black: Color,
     secondaryYellow: Color,
     secondaryGreen: Color,
     secondaryRed: Color,
     greyLight: Color,
     greyBackground: Color,
     greyNotSelected: Color,
     greyText: Color,
     greyBorder: Color,
     error: Color,
     coolBlue: Color,
     transparent: Color,
     tintPink: Color,
     tintYellow: Color,
     isLight: Boolean,
     greyBackgroundBtn: Color,
     greenTint: Color,
     yellowNeon: Color,
     tintsBeige: Color,
     discountRed: Color
) {
    /**
     * Main theme color
     */
    var primary by mutableStateOf(primary)
        /**
         * Private setter: after construction, primary and the properties up to tintPink change
         * only through updateColorsFrom.
         */
        private set

    /**
     * White main light
     */
    var white by mutableStateOf(white)
        private set

    /**
     * Black main text
     */
    var black by mutableStateOf(black)
        private set

    /**
     * Negative sentiment color
     */
    var secondaryYellow by mutableStateOf(secondaryYellow)
        private set

    /**
     * Positive sentiment color
     */
    var secondaryGreen by mutableStateOf(secondaryGreen)
        private set

    /**
     * Negative sentiment color
     */
    var secondaryRed by mutableStateOf(secondaryRed)
        private set

    /**
     * Inactive text, background icons
     */
    var greyLight by mutableStateOf(greyLight)
        private set

    /**
     * Static background color
     */
    var greyBackground by mutableStateOf(greyBackground)
        private set

    /**
     * Unselected text, icons
     */
    var greyNotSelected by mutableStateOf(greyNotSelected)
        private set

    /**
     * Main icon/text color
     */
    var greyText by mutableStateOf(greyText)
        private set

    /**
     * Input field and bar borders
     */
    var greyBorder by mutableStateOf(greyBorder)
        private set

    /**
     * Sentiment error text, icons, indicators
     */
    var error by mutableStateOf(error)
        private set

    /**
     * Main theme blue color
     */
    var coolBlue by mutableStateOf(coolBlue)
        private set

    /**
     * Transparent
     */
    var transparent by mutableStateOf(transparent)
        private set

    /**
     * Main theme transparent pink
     */
    var tintPink by mutableStateOf(tintPink)
        private set

    /**
     * The light theme bool
     */
    var isLight by mutableStateOf(isLight)
        /**
         * From here on the setters are internal rather than private, so code in this module may
         * assign isLight and the properties below it one at a time, not only through
         * updateColorsFrom.
         */
        internal set

    /**
     * Yellow tings for payment/reward buttons
     */
    var tintYellow by mutableStateOf(tintYellow)
        internal set

    /**
     * Grey background button
     */
    var greyBackgroundBtn by mutableStateOf(greyBackgroundBtn)
        internal set

    /**
     * Light, pale green background tint for views background
     */
    var greenTint by mutableStateOf(greenTint)
        internal set

    /**
     * Light yellow neon
     */
    var yellowNeon by mutableStateOf(yellowNeon)
        internal set

    /**
     * Light, pale creamsicle orange background tint for views background
     */
    var tintsBeige by mutableStateOf(tintsBeige)
        internal set

    /**
     * Discount red color
     */
    var discountRed by mutableStateOf(discountRed)
        internal set

    /**
     * Each default reads the current value of this instance, so copy(primary = x) keeps the other
     * 21 values and replaces only primary. The result gets its own state holders, so a later
     * updateColorsFrom on this instance leaves the copy unchanged.
     */
    fun copy(
        primary: Color = this.primary,
        white: Color = this.white,
        black: Color = this.black,
        secondaryYellow: Color = this.secondaryYellow,
        secondaryGreen: Color = this.secondaryGreen,
        secondaryRed: Color = this.secondaryRed,
        greyLight: Color = this.greyLight,
        greyBackground: Color = this.greyBackground,
        greyNotSelected: Color = this.greyNotSelected,
        greyText: Color = this.greyText,
        greyBorder: Color = this.greyBorder,
        error: Color = this.error,
        coolBlue: Color = this.coolBlue,
        transparent: Color = this.transparent,
        tintPink: Color = this.tintPink,
        tintYellow: Color = this.tintYellow,
        isLight: Boolean = this.isLight,
        greyBackgroundBtn: Color = this.greyBackgroundBtn,
        greenTint: Color = this.greenTint,
        yellowNeon: Color = this.yellowNeon,
        tintsBeige: Color = this.tintsBeige,
        discountRed: Color = this.discountRed
    ): AppColors = AppColors(
        primary = primary,
        white = white,
        black = black,
        secondaryYellow = secondaryYellow,
        secondaryGreen = secondaryGreen,
        secondaryRed = secondaryRed,
        greyLight = greyLight,
        greyBackground = greyBackground,
        greyNotSelected = greyNotSelected,
        greyText = greyText,
        greyBorder = greyBorder,
        error = error,
        coolBlue = coolBlue,
        transparent = transparent,
        tintPink = tintPink,
        tintYellow = tintYellow,
        isLight = isLight,
        greyBackgroundBtn = greyBackgroundBtn,
        greenTint = greenTint,
        yellowNeon = yellowNeon,
        tintsBeige = tintsBeige,
        discountRed = discountRed
    )

    /**
     * Overwrites all 22 values in place instead of creating a new object, so readers that hold
     * this instance see the new palette. A read of one property is tracked by that property's own
     * state, so a composable recomposes only when a value it actually read has changed. Assigning
     * a value equal to the current one does not invalidate readers, because mutableStateOf
     * compares by structural equality by default.
     */
    fun updateColorsFrom(other: AppColors) {
        primary = other.primary
        white = other.white
        black = other.black
        secondaryYellow = other.secondaryYellow
        secondaryGreen = other.secondaryGreen
        secondaryRed = other.secondaryRed
        greyLight = other.greyLight
        greyBackground = other.greyBackground
        greyNotSelected = other.greyNotSelected
        greyText = other.greyText
        greyBorder = other.greyBorder
        error = other.error
        coolBlue = other.coolBlue
        transparent = other.transparent
        tintPink = other.tintPink
        tintYellow = other.tintYellow
        // isLight is copied together with the colors, so the flag stays matched to the palette it
        // came with.
        isLight = other.isLight
        greyBackgroundBtn = other.greyBackgroundBtn
        greenTint = other.greenTint
        yellowNeon = other.yellowNeon
        tintsBeige = other.tintsBeige
        discountRed = other.discountRed

    }
}

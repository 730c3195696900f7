/*
 * Declares the base color values as top-level constants and builds the light palette from them.
 * That palette is the default value of LocalColors, so code that reads LocalColors without a
 * provider above it gets these colors.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each literal is 32-bit ARGB with alpha in the top byte, so a leading FF means fully opaque.
 */
val primary = Color(0xFFE31A78)
val white = Color(0xFFFFFFFF)
val black = Color(0xFF222222)
val secondaryYellow = Color(0xFFFFCC00)
val secondaryGreen = Color(0xFF008A05)
val secondaryRed = Color(0xFFD9415D)
val greyLight = Color(0xFFF9F9FA)
val greyBackground = Color(0xFFF7F7F7)
val greyNotSelected = Color(0xFF727272)
val greyText = Color(0xFF6A7484)
val greyBorder = Color(0xFFDDDDDD)
val error = Color(0xFFBF002D)
val coolBlue = Color(0xFF5386C8)
/**
 * The alpha byte is 00, so this color draws nothing whatever its RGB bytes are.
 */
val transparent = Color(0x00000000)
val tintPink = Color(0xFFFCE8F1)
val tintYellow = Color(0xFFFFF9E5)
val greyBackgroundBtn = Color(0xFFEDEEEE)
val greenTint = Color(0xFFE5F3E6)
val tintsBeige = Color(0xFFF8F5EE)
val bannerGreyBack = Color(0xFFF0F5F4)
val yellowNeon = Color(0xFFDFFF00)
val discountRed = Color(0xFFD9415D)

/**
 * Provides the current theme colors, defaulting to the light palette.
 */
val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { lightColors() }

/**
 * isLight is fixed to true here. Each call builds a new AppColors with its own state holders.
 */
private fun lightColors() = AppColors(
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
    isLight = true,
    greyBackgroundBtn = greyBackgroundBtn,
    greenTint = greenTint,
    yellowNeon = yellowNeon,
    tintsBeige = tintsBeige,
    discountRed = discountRed
)

/*
 * Builds the default typography from three bundled Roboto font files and exposes it to Compose
 * through a composition local. defaultFonts creates a new NewAppTypography on each call;
 * NewAppTypography's copy and update call it, and NewLocalTypography uses it when no value is
 * provided. The styles run from 32 sp down to 12 sp, with heading styles on the bold family,
 * "Bold" body styles on the medium family and "Regular" body styles on the regular family. The
 * JvmName fixes the Java class name to NewAppTypographyKt instead of the default, which would add
 * a second Kt.
 */
@file:JvmName("NewAppTypographyKt")

package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cylelio.cui.R

/**
 * Each family wraps a single font file with one declared weight, so a style pointing at a family
 * can only be drawn from that file, whatever weight the style asks for.
 */
private val robotoRegular = FontFamily(
    Font(
        resId = R.font.roboto_regular,
        weight = FontWeight.Normal,
    ),
)

/**
 * Used by the heading and display styles, including displayXl and displayLg, which ask for
 * FontWeight.Black although the only file here is declared Bold.
 */
private val robotoBold = FontFamily(
    Font(
        resId = R.font.roboto_bold,
        weight = FontWeight.Bold,
    ),
)

/**
 * Serves every "Bold" body style, so those are medium weight (500), not bold (700).
 */
private val robotoMedium = FontFamily(
    Font(
        resId = R.font.roboto_medium,
        weight = FontWeight.Medium,
    ),
)

/**
 * A static local does not track individual reads: providing a new value recomposes the whole
 * content under the provider. The lambda runs only when a read finds no provider above it.
 */
val NewLocalTypography = staticCompositionLocalOf { defaultFonts() }

/**
 * Each call allocates new TextStyle values and new state holders, so callers never share mutable
 * state. For example, headingSm and bodyLgBold both use 16 sp with 20 sp line height and differ
 * only in family and weight; displayXl and displayLg set no lineHeight, so theirs stays
 * unspecified.
 */
fun defaultFonts() = NewAppTypography(
    displayXl = TextStyle(
        fontSize = 32.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Black,
        letterSpacing = (-0.8).sp,
    ),
    heading2Xl = TextStyle(
        fontSize = 32.sp,
        lineHeight = 38.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.4).sp,
    ),
    headingXl = TextStyle(
        fontSize = 28.sp,
        lineHeight = 32.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.4).sp,
    ),
    displayLg = TextStyle(
        fontSize = 24.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Black,
        letterSpacing = (-0.6).sp,
    ),
    headingLg = TextStyle(
        fontSize = 24.sp,
        lineHeight = 28.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.4).sp,
    ),
    headingMd = TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
    ),
    headingSm = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
    ),
    bodyLgBold = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = robotoMedium,
        fontWeight = FontWeight.Medium,
    ),
    bodyLgRegular = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = robotoRegular,
        fontWeight = FontWeight.Normal,
    ),
    headingXs = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = robotoBold,
        fontWeight = FontWeight.Bold,
    ),
    bodyMdBold = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = robotoMedium,
        fontWeight = FontWeight.Medium,
    ),
    bodyMdRegular = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = robotoRegular,
        fontWeight = FontWeight.Normal,
    ),
    bodySmBold = TextStyle(
        fontSize = 13.sp,
        lineHeight = 18.sp,
        fontFamily = robotoMedium,
        fontWeight = FontWeight.Medium,
    ),
    bodySmRegular = TextStyle(
        fontSize = 13.sp,
        lineHeight = 18.sp,
        fontFamily = robotoRegular,
        fontWeight = FontWeight.Normal,
    ),
    bodyXsBold = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = robotoMedium,
        fontWeight = FontWeight.Medium,
    ),
    bodyXsRegular = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = robotoRegular,
        fontWeight = FontWeight.Normal,
    ),
)

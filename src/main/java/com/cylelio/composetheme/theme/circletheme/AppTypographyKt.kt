/*
 * Builds the app's English and Arabic typography sets from one template, so a language switch
 * changes font files but never sizes or line heights. Each set pairs a regular family for body
 * styles with a bold family for headings, buttons and prices. The JvmName annotation fixes the
 * Java class name of these top-level declarations as AppTypographyKt.
 */
@file:JvmName("AppTypographyKt")

package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cylelio.cui.R

/**
 * Each family wraps one font file, so every style built on it draws that file; the weight given
 * here is what Compose matches a style's requested weight against.
 */
private val englishRegular = FontFamily(
    Font(
        resId = R.font.english_regular,
        weight = FontWeight.Normal,
    ),
)

/**
 * This is the bold family for headings, buttons, prices and displays. displayXLarge and
 * displayLarge ask it for Black weight, but the only file it holds is registered as Bold.
 */
private val englishBold = FontFamily(
    Font(
        resId = R.font.circle_font_english_bold,
        weight = FontWeight.Bold,
    ),
)

/**
 * This is the Arabic regular family. It is registered at Normal weight, so body styles that
 * request Normal match it exactly.
 */
private val arabicLight = FontFamily(
    Font(
        resId = R.font.circle_font_arabic_light,
        weight = FontWeight.Normal,
    ),
)

/**
 * Arabic counterpart of englishBold, passed as the bold family by arabicFonts.
 */
private val arabicBold = FontFamily(
    Font(
        resId = R.font.circle_font_arabic_bold,
        weight = FontWeight.Bold,
    ),
)

/**
 * Public, unlike the families above, and part of neither typography set, so a style must name it
 * directly. Its one font is registered at Black weight.
 */
val nextBlackItalic = FontFamily(
    Font(
        resId = R.font.nexa_black_italic,
        weight = FontWeight.Black,
    ),
)

/**
 * With no provider, each lookup gets the English set. CircleTheme provides a copy updated to the
 * stored language.
 */
val LocalTypography = staticCompositionLocalOf { englishFonts() }

/**
 * Each call builds a new set: for example its body1 is 16 sp in englishRegular and its h2 is 24 sp
 * in englishBold.
 */
fun englishFonts() = appTypography(regular = englishRegular, bold = englishBold)

/**
 * Same sizes as englishFonts, for example heading2XLarge at 32 sp over a 38 sp line height, but
 * drawn in arabicLight and arabicBold.
 */
fun arabicFonts() = appTypography(regular = arabicLight, bold = arabicBold)

/**
 * Both languages share sizes; only the font files differ. The newer styles follow the sizes of
 * defaultFonts() in NewAppTypographyKt.
 */
private fun appTypography(regular: FontFamily, bold: FontFamily) = AppTypography(
    h2 = TextStyle(fontSize = 24.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    h3 = TextStyle(fontSize = 20.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    h4 = TextStyle(fontSize = 18.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    buttonLarge = TextStyle(fontSize = 16.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    buttonSmall = TextStyle(fontSize = 14.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingSub = TextStyle(fontSize = 16.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    body1 = TextStyle(fontSize = 16.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    body2 = TextStyle(fontSize = 14.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    body3 = TextStyle(fontSize = 12.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    body4 = TextStyle(fontSize = 10.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    bodyCaption = TextStyle(fontSize = 12.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    priceMedium = TextStyle(fontSize = 16.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    priceSmall = TextStyle(fontSize = 12.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    boxTitle = TextStyle(fontSize = 14.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    emphasizedCaption = TextStyle(fontSize = 12.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    displayXLarge = TextStyle(fontSize = 32.sp, fontFamily = bold, fontWeight = FontWeight.Black),
    displayLarge = TextStyle(fontSize = 24.sp, fontFamily = bold, fontWeight = FontWeight.Black),
    heading2XLarge = TextStyle(fontSize = 32.sp, lineHeight = 38.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingXLarge = TextStyle(fontSize = 28.sp, lineHeight = 32.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingLarge = TextStyle(fontSize = 24.sp, lineHeight = 28.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingSmall = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingMedium = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    headingXSmall = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    bodyLargeBold = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    bodyLargeRegular = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    bodyMediumBold = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    bodyMediumRegular = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    bodySmallBold = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    bodySmallRegular = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
    bodyXSmallBold = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontFamily = bold, fontWeight = FontWeight.Bold),
    bodyXSmallRegular = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontFamily = regular, fontWeight = FontWeight.Normal),
)

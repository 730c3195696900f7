/*
 * Draws the animated splash content: a full-size column in the theme's primary colour holding five
 * centred lines of text, each wrapped in AnimatedVisibility. All five read startAnimation from the
 * same SplashVM viewState, which is collected as Compose state, so one state change shows or hides
 * them all together. The first four slide in horizontally from alternating sides over
 * ANIMATION_DURATION and all slide out toward the same side, so they leave as one block. The fifth
 * has no slide and uses AnimatedVisibility's default column transitions.
 */
package com.cylelio.splashpresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.nextBlackItalic
import com.cylelio.cui.R


// Circle title
internal var lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.circle_en).uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space8x,
            ),
        color = CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            fontSize = 60.sp,
            fontFamily = nextBlackItalic,
            letterSpacing = 0.sp,
        ),
    )
}

// Circle Arabic
internal var lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.circle_arabic),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = 6.dp,
                end = CircleTheme.spacings.space8x,
            ),
        color = CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            fontSize = 70.sp,
            fontFamily = FontFamily(
                Font(R.font.circle_font_arabic_bold),
            ),
            letterSpacing = 0.sp,
        ),
    )
}

// Faster we are
internal var lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = 80.dp,
                end = CircleTheme.spacings.space8x,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = { Text(
            text = stringResource(R.string.we_are).uppercase(),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = CircleTheme.spacings.space3x),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 25.sp,
                fontFamily = FontFamily(Font(R.font.english_regular)),
                letterSpacing = 0.sp,
            ),
        )
        Text(
            text = stringResource(
                R.string.faster,
            ).uppercase(),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 25.sp,
                fontFamily = nextBlackItalic,
                letterSpacing = 0.sp,
            ),
        ) },
    )
}

// Arabic Faster we are
internal var lambda4: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space8x,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        content = { Text(
            text = stringResource(R.string.faster_arabic),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = CircleTheme.spacings.space3x),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 40.sp,
                fontFamily = FontFamily(
                    Font(R.font.circle_font_arabic_bold),
                ),
                letterSpacing = 0.sp,
            ),
        )
        Text(
            text = stringResource(
                R.string.we_are_arabic,
            ),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 40.sp,
                fontFamily = FontFamily(
                    Font(R.font.circle_font_arabic_light),
                ),
                letterSpacing = 0.sp,
            ),
        ) },
    )
}

// Shows the Arabic row with a fixed left-to-right layout direction
internal var lambda5: @Composable AnimatedVisibilityScope.() -> Unit = {
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        lambda4
    )
}

// The loading wheel
internal var lambda6: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier
            .size(15.dp)
            .padding(top = 50.dp),
        color = CircleTheme.colors.white,
        strokeWidth = 2.dp,
    )
}



/**
 * Duration in milliseconds for every tween below, so each slide covers its full offset in one
 * second.
 */
private const val ANIMATION_DURATION = 1000

/**
 * The incoming modifier carries the scaffold's content padding and comes first in the chain, so
 * fillMaxSize and the primary background fill only the area inside that padding.
 */
@Composable
fun SplashUI(modifier: Modifier, viewModel: SplashVM) {

    // Reading state.value inside each AnimatedVisibility makes those calls recompose whenever
    // viewState emits. A change of startAnimation from false to true starts all the enter
    // transitions at the same moment.
    val state = viewModel.viewState.collectAsState()

    // Arrangement.Center keeps the five rows together as one block in the vertical middle of the
    // screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.primary),
        verticalArrangement = Arrangement.Center
    ) {

        // The offset lambda receives the content's full width. Returning it starts the row one
        // width toward positive x. Example: at 1080 px wide the row begins at x = 1080 and tweens
        // to 0 over 1000 ms, and on exit it moves back from 0 to 1080.
        AnimatedVisibility(
            visible = state.value.startAnimation,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInHorizontally(
                animationSpec = tween(ANIMATION_DURATION),
            ) { it }, // slide in from end -> start
            exit = slideOutHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { it } // slide out from start -> end
        ) {
            // All five rows pass the same LetterSize.L2 and centred alignment, so they differ only
            // in text and animation.
            Letter(
                text = "ö",
                size = LetterSize.L2,
                textAlign = TextAlign.Center,
            )
        }

        // Negating the width starts this row on the opposite side from the row above, at x = -1080
        // for a 1080 px width. The exit still returns it toward positive x, matching the other
        // rows.
        AnimatedVisibility(
            visible = state.value.startAnimation,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { -it }, // slide in from start -> end
            exit = slideOutHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { it }, // slide out from start -> end
        ) {
            Letter(
                text = "ƆRSTЇИ",
                size = LetterSize.L2,
                textAlign = TextAlign.Center
            )
        }

        // Same transitions as the first row, so the rows alternate their entry sides down the
        // column.
        AnimatedVisibility(
            visible = state.value.startAnimation,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { it }, // slide in from end -> start
            exit = slideOutHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { it } // slide out from start -> end
        ) {
            Letter(
                text = "u",
                size = LetterSize.L2,
                textAlign = TextAlign.Center,
            )
        }

        // Same transitions as the second row: it enters from negative x and exits toward positive
        // x.
        AnimatedVisibility(
            visible = state.value.startAnimation,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { -it }, // slide in from start -> end
            exit = slideOutHorizontally(
                animationSpec = tween(ANIMATION_DURATION)
            ) { it }, // slide out from start -> end
        ) {
            Letter(
                text = "ΛNԂЂ",
                size = LetterSize.L2,
                textAlign = TextAlign.Center
            )
        }

        // With no enter or exit given, the ColumnScope overload applies its defaults, fade plus
        // vertical expand in and fade plus vertical shrink out. align centres the row at its own
        // wrapped width instead of filling the column's width.
        AnimatedVisibility(
            visible = state.value.startAnimation,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Letter(
                text = "ŇЫК",
                size = LetterSize.L2,
                textAlign = TextAlign.Center
            )
        }
    }
}

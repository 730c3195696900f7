package com.cylelio.splashpresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Duration in milliseconds shared by every slide in and out, so all rows move in step over one
 * second.
 */
private const val ANIMATION_DURATION = 1000

@Composable
fun SplashUI(modifier: Modifier, splashVM: SplashVM) {

    // Every row reads this one startAnimation flag, so changing it once enters or exits all five
    // rows together.
    val state = splashVM.viewState.collectAsState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.primary),
        verticalArrangement = Arrangement.Center
    ) {

        // The offset lambda receives the row's full width, so a positive value starts the row one
        // whole width to the right and a negative value one width to the left.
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
            Letter(
                text = "ö",
                size = LetterSize.L2,
                textAlign = TextAlign.Center,
            )
        }

        // This row's sign is the opposite of its neighbours', so adjacent rows enter from opposite
        // sides, while every row exits the same way.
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

        // With no enter or exit given, the ColumnScope defaults apply: a fade with vertical expand
        // or shrink instead of a slide. The row is centred rather than full width.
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

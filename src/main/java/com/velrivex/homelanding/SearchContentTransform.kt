package com.velrivex.homelanding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/**
 * Builds the search area's content transform. Incoming content slides in from below by its full
 * height, while outgoing content slides upward out of view at the same time.
 */
internal val SearchContentTransform: AnimatedContentTransitionScope<String>.() -> ContentTransform = {
    slideInVertically(
        initialOffsetY = SearchSlideInOffset
    ) togetherWith slideOutVertically(targetOffsetY = SearchSlideOutOffset)
}

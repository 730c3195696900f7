/*
 * Draws a pill-shaped segmented tab control in which a rounded indicator slides sideways beneath
 * the selected label. CustomTab turns the selected index into an animated horizontal offset and
 * draws the indicator first, then a Row of fixed-width labels on top of it. Both use the same
 * tabWidth, so slot i starts at i times tabWidth. The caller owns the selection: a tap reports its
 * index through onClick, and the caller passes the new index back in as selectedItemIndex.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Fills the parent's height and shifts by indicatorOffset with offset, which moves the drawing
 * without changing its layout size; clipping before the background gives the rounded pill.
 */
@Composable
private fun TabIndicator(
    indicatorWidth: Dp,
    indicatorOffset: Dp,
    indicatorColor: Color = CircleTheme.colors.secondaryYellow,
) {
    Box(
        Modifier
            .fillMaxHeight()
            .width(indicatorWidth)
            .offset(x = indicatorOffset)
            .clip(CircleShape)
            .background(indicatorColor)
    )
}

@Composable
private fun TabItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    tabWidth: Dp,
    text: String,
) {
    val color by animateColorAsState(
        targetValue = if (isSelected) CircleTheme.colors.black else CircleTheme.colors.black,
        animationSpec = tween(easing = FastOutLinearInEasing)
    )
    // The fixed width makes each label fill exactly one indicator slot; the padding comes after
    // the width, so the text gets tabWidth minus 24dp across, and clipping before clickable keeps
    // the touch ripple rounded.
    Text(
        text = text,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .width(tabWidth)
            .padding(vertical = 8.dp, horizontal = 12.dp),
        color = color,
        textAlign = TextAlign.Center,
    )
}

@ExperimentalAnimationApi
@Composable
fun CustomTab(
    selectedItemIndex: Int,
    items: List<String>,
    modifier: Modifier = Modifier,
    tabWidth: Dp = 180.dp,
    onClick: (Int) -> Unit,
) {
    // With the default 180dp width, selecting index 1 animates the offset from 0dp to 180dp over
    // the default tween duration, at a constant speed.
    val indicatorOffset by animateDpAsState(
        targetValue = tabWidth * selectedItemIndex,
        animationSpec = tween(easing = LinearEasing)
    )

    Box(
        modifier
            .fillMaxWidth()
            .padding(top = CircleTheme.spacings.space9x)
            .clip(CircleShape)
            .background(
                color = CircleTheme.colors.greyBackgroundBtn,
            ),
        contentAlignment = Alignment.Center
    ) {
        // The intrinsic minimum height sizes this Box to the labels, so the indicator's
        // fillMaxHeight matches the label height instead of stretching to the maximum constraint;
        // Box stacks its children in order, so the indicator sits behind the Row.
        Box(
            modifier
                .clip(CircleShape)
                .padding(CircleTheme.spacings.space2x)
                .background(CircleTheme.colors.greyBackgroundBtn)
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            TabIndicator(
                indicatorWidth = tabWidth,
                indicatorOffset = indicatorOffset,
                indicatorColor = CircleTheme.colors.white
            )
            Row(
                modifier = Modifier
                    .clip(CircleShape),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each label compares its own index with selectedItemIndex, so an index outside
                // the list marks no label as selected.
                items.forEachIndexed { index, text ->
                    TabItem(
                        isSelected = index == selectedItemIndex,
                        onClick = { onClick(index) },
                        tabWidth = tabWidth,
                        text = text
                    )
                }
            }
        }
    }
}

@ExperimentalAnimationApi
@Composable
@Preview
fun CustomTabSample() {
    // Destructuring the state gives the current value and its setter; passing the setter as
    // onClick stores a tapped index, and the change triggers recomposition so the indicator
    // animates.
    val (tabIndex, onTabClick) = remember { mutableStateOf(0) }

    CustomTab(
        selectedItemIndex = tabIndex,
        items = listOf("Coupon items", "Discounted items"),
        onClick = onTabClick
    )
}

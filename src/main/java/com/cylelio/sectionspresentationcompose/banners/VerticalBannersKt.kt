/*
 * The annotation compiles this file's top-level functions into the JVM class named
 * VerticalBannersKt.
 */
@file:JvmName("VerticalBannersKt")

package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VerticalBanners(
    modifier: Modifier = Modifier,
    props: VerticalBanners.Props
) {
}

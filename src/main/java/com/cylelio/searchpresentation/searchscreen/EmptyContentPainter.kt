/*
 * Loads the new_empty drawable from the shared UI module as a Painter, so it can only be called
 * inside composition.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
internal fun EmptyContentPainter(): Painter = painterResource(com.cylelio.cui.R.drawable.new_empty)

/*
 * Callback that returns true once the list's first visible item is beyond index zero.
 */
package com.velrivex.homelanding

import androidx.compose.foundation.lazy.LazyListState

internal class IsListScrolled(
	private val listState: LazyListState,
) : Function0<Boolean> {
	override operator fun invoke() = listState.firstVisibleItemIndex > 0
}

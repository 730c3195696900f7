/*
 * Groups I/O, computation and main dispatchers so they can be passed as one value.
 */
package com.cylelio.common.util

import kotlinx.coroutines.CoroutineDispatcher

data class AppCoroutineDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher
)

package com.cylelio.common

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * A use case whose results are pages. Collectors read flow; each invoke replaces the params,
 * and flow switches to the pages of the latest ones.
 */
abstract class PagingInteractor<P : PagingInteractor.Parameters<T>, T : Any> {

    private val paramState = MutableSharedFlow<P>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val flow: Flow<PagingData<T>> = paramState.flatMapLatest { createObservable(it) }

    operator fun invoke(params: P) {
        paramState.tryEmit(params)
    }

    protected abstract fun createObservable(params: P): Flow<PagingData<T>>

    interface Parameters<T : Any> {
        val pagingConfig: PagingConfig
    }
}

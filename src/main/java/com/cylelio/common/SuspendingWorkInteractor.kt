package com.cylelio.common

import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A use case whose results are observed: each invoke runs doWork and emits its result on flow,
 * which replays the latest result to a new collector.
 */
abstract class SuspendingWorkInteractor<P : Any, T> {

    private val results = MutableSharedFlow<ResultModel<T>>(replay = 1)

    val flow: Flow<ResultModel<T>> = results

    suspend operator fun invoke(params: P) {
        results.emit(doWork(params))
    }

    abstract suspend fun doWork(params: P): ResultModel<T>
}

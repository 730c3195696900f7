package com.cylelio.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A use case that does one piece of work per call. executeSync returns the result or throws;
 * invoke wraps the same work in a cold Flow that emits the result once or fails with the error.
 */
abstract class ResultInteractor<in P, R> {

    operator fun invoke(params: P): Flow<R> = flow {
        emit(doWork(params))
    }

    suspend fun executeSync(params: P): R = doWork(params)

    abstract suspend fun doWork(params: P): R
}

package com.cylelio.network

import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel

const val PAGINATION_SIZE_LARGE = 20

/**
 * A null result, a failure, an error while reading, or empty content all mean the last page, so
 * paging stops.
 */
fun <T> isLastPositionWithEnvelop(result: ResultModel<Envelope<List<T>>>?): Boolean = when (result) {
    null -> true
    is ResultModel.Success -> {
        try {
            result.data.content.isNullOrEmpty()
        } catch (e: Throwable) {
            true
        }
    }
    is ResultModel.Failure -> true
}

fun <T> isLastPositionWithoutEnvelop(result: ResultModel<List<T>>? ): Boolean = when (result) {
    null -> true
    is ResultModel.Success -> {
        try {
            result.data.isNullOrEmpty()
        } catch (e: Throwable) {
            true
        }
    }
    is ResultModel.Failure -> true
}

/**
 * Null content alone is not treated as last. Only isLast or an empty list ends paging.
 */
fun <T> isLastPositionWithoutEnvelop(result: Envelope<List<T>>): Boolean {
    return result.isLast == true ||
            result.content?.isEmpty() ?: false
}

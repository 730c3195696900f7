/*
 * Decides whether a paged result has reached its end. Null, failed or empty results count as the
 * last page, so loading stops.
 */
package com.cylelio.network

import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel

const val PAGINATION_SIZE_LARGE = 20

fun <T> ResultModel<Envelope<List<T>>>?.isLastPositionWithEnvelop(): Boolean = when (this) {
    null -> true
    is ResultModel.Success -> {
        // Any exception while reading the content also counts as the last page.
        try {
            data.content.isNullOrEmpty()
        } catch (e: Throwable) {
            true
        }
    }
    is ResultModel.Failure -> true
}

fun <T> ResultModel<List<T>>?.isLastPositionWithoutEnvelop(): Boolean = when (this) {
    null -> true
    is ResultModel.Success -> {
        try {
            data.isNullOrEmpty()
        } catch (e: Throwable) {
            true
        }
    }
    is ResultModel.Failure -> true
}

/**
 * Paging ends when isLast is true or content is an empty list. A null content alone does not end
 * it.
 */
fun <T> Envelope<List<T>>.isLastPositionWithoutEnvelop(): Boolean {
    return isLast == true ||
            content?.isEmpty() ?: false
}

/*
 * These helpers read the deeplink path by position. When the path has exactly four segments the
 * first one is skipped, otherwise indexing starts at zero, so /x/v/type/id and /v/type/id resolve
 * alike. A missing segment gives null.
 */
@file:JvmName("DeepLinkIntentsKt")

package com.cylelio.deeplinkservices

import android.net.Uri
import com.cylelio.db.VerticalsCache

internal fun verticalId(uri: Uri) = uri.pathSegments.getOrNull(if (uri.pathSegments.size == 4) 1 else 0)

internal fun deeplinkType(uri: Uri) = uri.pathSegments.getOrNull(if (uri.pathSegments.size == 4) 2 else 1)

internal fun getId(uri: Uri) = uri.pathSegments.getOrNull(if (uri.pathSegments.size == 4) 3 else 2)

/**
 * An id that matches no cached vertical leaves the selection unchanged.
 */
internal fun updateSelectedVertical(verticalId: String) {
    VerticalsCache.verticals.value.firstOrNull { verticalId == it.id }?.run {
        VerticalsCache.updateSelectedVertical(this)
    }
}

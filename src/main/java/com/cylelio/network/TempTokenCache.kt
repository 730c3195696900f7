/*
 * Process-wide mutable holder for one token, which clearCached resets to null.
 */
package com.cylelio.network

import com.cylelio.models.customer.TokenModel

object TempTokenCache {

    var tempTokenModel: TokenModel? = null

    fun clearCached() {
        tempTokenModel = null
    }

}

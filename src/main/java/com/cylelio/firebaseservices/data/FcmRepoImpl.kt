/*
 * Forwards a token to the PUT endpoint; the returned Response, including any error status, is
 * discarded.
 */
package com.cylelio.firebaseservices.data

import com.cylelio.firebaseservices.domain.FcmRepo

internal class FcmRepoImpl(
    private val api: FcmApi
) : FcmRepo {

    override suspend fun updateFCMToken(token: String?) {
        api.updateFCM(token)
    }
}

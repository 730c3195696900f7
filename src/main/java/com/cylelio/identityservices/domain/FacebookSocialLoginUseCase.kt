/*
 * Verifies a Facebook token through IdentityRepo and yields the resulting TokenModel, running as a
 * ResultInteractor whose doWork moves the repository call onto the io dispatcher.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.customer.TokenModel
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FacebookSocialLoginUseCase @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<FacebookSocialLoginUseCase.Params, TokenModel>() {

    data class Params(val token: String)

    override suspend fun doWork(params: Params): TokenModel {
        /**
         * Keeps the repository call off the caller's dispatcher.
         */
        return withContext(dispatchers.io) {
            identityRepo.verifyFacebookToken(params.token)
        }
    }

}

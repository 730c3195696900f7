/*
 * Logs a user in with email and password by passing them to IdentityRepo.login on the IO
 * dispatcher and returning its TokenModel.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.customer.TokenModel

import javax.inject.Inject

import kotlinx.coroutines.withContext

class Login @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Login.Params, TokenModel>() {

    /**
     * Errors from the repository are not caught here and propagate out of doWork.
     */
    override suspend fun doWork(params: Params): TokenModel {
        return withContext(dispatchers.io) {
            identityRepo.login(email = params.email, password = params.password)
        }
    }

    data class Params(val email: String, val password: String)


}

/*
 * Asks the identity repository to reset the password for a given email, and runs that call on the
 * IO dispatcher.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.withContext

class ResetPassword @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<ResetPassword.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        // doWork suspends until resetPassword finishes, and any exception it throws propagates out
        // of doWork.
        withContext(dispatchers.io) {
            identityRepo.resetPassword(params.email)
        }
    }

    data class Params(val email: String)
}

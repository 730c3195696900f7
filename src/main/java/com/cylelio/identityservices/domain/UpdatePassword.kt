/*
 * Changes the user's password. Callers pass both passwords in Params, and doWork hands them to the
 * identity repository on the IO dispatcher.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdatePassword @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<UpdatePassword.Params, Unit>() {

    data class Params(
        val newPassword: String,
        val oldPassword: String
    )

    override suspend fun doWork(params: Params) {
        /**
         * withContext moves the repository call onto the IO dispatcher, and any exception it
         * throws propagates out of doWork.
         */
        return withContext(dispatchers.io) {
            identityRepo.updatePassword(params.newPassword, params.oldPassword)
        }
    }
}

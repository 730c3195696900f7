/*
 * Stores a TokenModel locally by saving it as a database entity and recording its access token as
 * the session ID. It then runs MergeCart and GetCart synchronously, and every step runs on the
 * computation dispatcher.
 */
package com.cylelio.identityservices.domain

import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cart.domain.usecases.MergeCart
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.models.customer.TokenModel

import javax.inject.Inject

import kotlinx.coroutines.withContext

class UpdateIdentityLocalCache @Inject constructor(
    private val userDataStorage: UserDataStorage,
    private val appSettingsStorage: AppSettingsStorage,
    private val dispatchers: AppCoroutineDispatchers,
    private val mergeCart: MergeCart,
    private val getCart: GetCart
) : ResultInteractor<UpdateIdentityLocalCache.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        // The four steps run in sequence inside one withContext block. If one throws, the later
        // steps are skipped; for example, a failed token save leaves the session ID and cart
        // untouched.
        withContext(dispatchers.computation) {
            userDataStorage.saveTokenToDataBase(params.tokenModel.toEntity())
            appSettingsStorage.saveSessionID(params.tokenModel.accessToken)
            mergeCart.executeSync(Unit)
            // GetCart is invoked only after mergeCart.executeSync returns.
            getCart.executeSync(Unit)
        }
    }

    data class Params(val tokenModel: TokenModel)
}

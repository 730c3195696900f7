/*
 * Adapts the HTTP interface to UserRepository using two error styles. The profile calls unwrap the
 * body or throw. The wait-list and delete calls turn each Response into a ResultModel through
 * result(). The stored token comes from local storage, not the network.
 */
package com.cylelio.userservices.data

import com.cylelio.db.entities.TokenEntity
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.models.customer.ProfileModel
import com.cylelio.models.product.Sku
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result
import com.cylelio.userservices.domain.UserRepository
import io.reactivex.Observable
import org.json.JSONObject

class UserRepositoryImpl(
    private val apiInterface: UserAPIInterface,
    private val dataStorage: UserDataStorage
) : UserRepository {

    override suspend fun getProfile(): ProfileModel {
        val response = apiInterface.getProfile()
        // A success status with an empty body throws NoContent. Any other status throws
        // NetworkError carrying the HTTP code and the error message read from the response.
        return if (response.isSuccessful)
            response.body() ?: throw NoContent
        else throw NetworkError(response.code(), response.getErrorMessage())
    }

    override suspend fun updateProfile(profileModel: JSONObject): ProfileModel {
        val response = apiInterface.editProfile(profileModel)
        return if (response.isSuccessful)
            response.body() ?: throw NoContent
        else throw NetworkError(response.code(), response.getErrorMessage())
    }

    override fun getTokenFromDataBase(): TokenEntity? {
        return dataStorage.getTokenFromDataBase()
    }

    /**
     * map runs once per emitted Response, so every emission arrives already wrapped as a
     * ResultModel.
     */
    override fun fetchWaitList(): Observable<ResultModel<List<Sku>>> {
        return apiInterface.fetchWaitList().map { it.result() }
    }

    override suspend fun deleteUser(): ResultModel<Unit> {
        return apiInterface.deleteUser().result()
    }
}

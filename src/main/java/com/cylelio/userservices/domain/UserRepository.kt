/*
 * Declares the user data operations the use cases rely on: token lookup, profile read and update,
 * a wait-list stream and account deletion, mixing plain, suspending and Rx styles.
 */
package com.cylelio.userservices.domain

import com.cylelio.db.entities.TokenEntity
import com.cylelio.models.customer.ProfileModel
import com.cylelio.models.product.Sku
import com.cylelio.network.model.ResultModel

import io.reactivex.Observable

import org.json.JSONObject

interface UserRepository {
  fun getTokenFromDataBase(): TokenEntity?
  suspend fun getProfile(): ProfileModel
  suspend fun updateProfile(profileModel: JSONObject): ProfileModel
  fun fetchWaitList(): Observable<ResultModel<List<Sku>>>
  suspend fun deleteUser(): ResultModel<Unit>
}

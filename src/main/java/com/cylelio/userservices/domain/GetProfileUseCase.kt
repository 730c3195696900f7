/*
 * Loads the user's profile from the repository on the IO dispatcher, away from the caller's
 * context. doWork itself does not catch errors the repository throws.
 */
package com.cylelio.userservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.customer.ProfileModel

import kotlinx.coroutines.withContext

class GetProfileUseCase(
  private val userRepository: UserRepository,
  private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<Unit, ProfileModel>() {

  override suspend fun doWork(params: Unit): ProfileModel {
    return withContext(dispatchers.io){
      return@withContext userRepository.getProfile()
    }
  }
}

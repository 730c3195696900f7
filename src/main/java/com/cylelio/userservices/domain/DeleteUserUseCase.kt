/*
 * Deletes the current user through the repository on the IO dispatcher and reduces the ResultModel
 * to a flag: true on Success, false on Failure, with no error detail kept.
 */
package com.cylelio.userservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.network.model.ResultModel

import kotlinx.coroutines.withContext

class DeleteUserUseCase(
  private val userRepository: UserRepository,
  private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<Unit, Boolean>() {

  override suspend fun doWork(params: Unit): Boolean {
    return withContext(dispatchers.io) {
      when (userRepository.deleteUser()) {
        is ResultModel.Success -> true
        is ResultModel.Failure -> false
      }
    }
  }
}

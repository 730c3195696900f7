/*
 * Passes the repository's wait-list Observable straight through, adding no threading or mapping of
 * its own.
 */
package com.cylelio.userservices.domain

import com.cylelio.models.product.Sku
import com.cylelio.network.model.ResultModel

import io.reactivex.Observable

class FetchWaitListUseCase(
  private val userRepository: UserRepository
) {
  fun execute(): Observable<ResultModel<List<Sku>>> {
    return userRepository.fetchWaitList()
  }
}

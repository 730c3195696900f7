/*
 * Dagger factory for GetProductPromotionInfo. get reads both the repository and the coroutine
 * dispatchers from their providers, then passes them to newInstance, which calls the injected
 * constructor with them in the same order.
 */
package com.cylelio.promotionsappservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider

public class GetProductPromotionInfo_Factory(
  private val promotionsRepository: Provider<PromotionsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetProductPromotionInfo> {
  /**
   * Each call reads both providers afresh and returns a new interactor.
   */
  public override fun `get`(): GetProductPromotionInfo =
      newInstance(promotionsRepository.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      promotionsRepository: Provider<PromotionsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): GetProductPromotionInfo_Factory = GetProductPromotionInfo_Factory(promotionsRepository,
        dispatchers)

    @JvmStatic
    public fun newInstance(promotionsRepository: PromotionsRepository,
        dispatchers: AppCoroutineDispatchers): GetProductPromotionInfo =
        GetProductPromotionInfo(promotionsRepository, dispatchers)
  }
}

/*
 * Supplies GetRecentOrderItems to Dagger from providers of the repository and dispatchers. create
 * stores the providers, and get resolves them and passes the results to newInstance.
 */
package com.cylelio.promotionsappservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider

public class GetRecentOrderItems_Factory(
  private val promotionsRepository: Provider<PromotionsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetRecentOrderItems> {
  public override fun `get`(): GetRecentOrderItems = newInstance(promotionsRepository.get(),
      dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(promotionsRepository: Provider<PromotionsRepository>,
        dispatchers: Provider<AppCoroutineDispatchers>): GetRecentOrderItems_Factory =
        GetRecentOrderItems_Factory(promotionsRepository, dispatchers)

    // Builds the use case straight from ready instances, without any providers.
    @JvmStatic
    public fun newInstance(promotionsRepository: PromotionsRepository,
        dispatchers: AppCoroutineDispatchers): GetRecentOrderItems =
        GetRecentOrderItems(promotionsRepository, dispatchers)
  }
}

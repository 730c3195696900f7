/*
 * Builds GetProductsPromotionItems instances for Dagger. create only stores the two providers. get
 * pulls a repository and dispatchers from them and passes both to newInstance, which calls the
 * constructor.
 */
package com.cylelio.promotionsappservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider

public class GetProductsPromotionItems_Factory(
  private val promotionsRepository: Provider<PromotionsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetProductsPromotionItems> {
  /**
   * Both providers are read on every call, not once at construction.
   */
  public override fun `get`(): GetProductsPromotionItems = newInstance(promotionsRepository.get(),
      dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(promotionsRepository: Provider<PromotionsRepository>,
        dispatchers: Provider<AppCoroutineDispatchers>): GetProductsPromotionItems_Factory =
        GetProductsPromotionItems_Factory(promotionsRepository, dispatchers)

    @JvmStatic
    public fun newInstance(promotionsRepository: PromotionsRepository,
        dispatchers: AppCoroutineDispatchers): GetProductsPromotionItems =
        GetProductsPromotionItems(promotionsRepository, dispatchers)
  }
}

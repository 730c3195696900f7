/*
 * Supplies WishVM objects to Dagger from two Providers, one for the wish use case and one for the
 * unwish use case. get resolves both providers at call time and hands them to newInstance, which
 * holds the only constructor call, so its argument order must match WishVM's constructor. create
 * just stores the providers.
 */
package com.cylelio.productsappservices

import com.cylelio.productsappservices.domain.UnWishProductUseCase
import com.cylelio.productsappservices.domain.WishProductUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class WishVM_Factory(
  private val wishesProductUseCase: Provider<WishProductUseCase>,
  private val unWishProductUseCase: Provider<UnWishProductUseCase>,
) : Factory<WishVM> {
  public override fun `get`(): WishVM = newInstance(wishesProductUseCase.get(),
      unWishProductUseCase.get())

  public companion object {
    @JvmStatic
    public fun create(
      wishesProductUseCase: Provider<WishProductUseCase>,
      unWishProductUseCase: Provider<UnWishProductUseCase>,
    ): WishVM_Factory = WishVM_Factory(wishesProductUseCase, unWishProductUseCase)

    @JvmStatic
    public fun newInstance(wishesProductUseCase: WishProductUseCase,
        unWishProductUseCase: UnWishProductUseCase): WishVM = WishVM(wishesProductUseCase,
        unWishProductUseCase)
  }
}

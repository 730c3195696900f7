/*
 * Builds CategoryDetailsVM for Dagger from its four dependencies: categories repo, add-to-cart use
 * case, quantity update use case and cart repository. The factory holds one provider per
 * constructor argument. get() asks each provider for an instance in constructor order and hands
 * them to newInstance. create builds the factory from providers, while newInstance accepts already
 * resolved objects.
 */
package com.cylelio.categorydetailspresentation

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo
import dagger.internal.Factory
import javax.inject.Provider

public class CategoryDetailsVM_Factory(
  private val categoriesRepo: Provider<CategoriesRepo>,
  private val addItemToCart: Provider<AddItemToCart>,
  private val updateItemQuantity: Provider<UpdateItemQuantity>,
  private val cartRepository: Provider<CartRepository>,
) : Factory<CategoryDetailsVM> {

  /**
   * Nothing is cached here, so each call builds a new view model. Any sharing of the dependencies
   * depends entirely on what the providers return.
   */
  override fun get(): CategoryDetailsVM =
    newInstance(categoriesRepo.get(), addItemToCart.get(), updateItemQuantity.get(), cartRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      categoriesRepo: Provider<CategoriesRepo>,
      addItemToCart: Provider<AddItemToCart>,
      updateItemQuantity: Provider<UpdateItemQuantity>,
      cartRepository: Provider<CartRepository>,
    ): CategoryDetailsVM_Factory =
      CategoryDetailsVM_Factory(categoriesRepo, addItemToCart, updateItemQuantity, cartRepository)

    // Lets callers build the view model from ready instances without any providers. The argument
    // order matches the view model's constructor.
    @JvmStatic
    public fun newInstance(categoriesRepo: CategoriesRepo,
      addItemToCart: AddItemToCart, updateItemQuantity: UpdateItemQuantity,
      cartRepository: CartRepository): CategoryDetailsVM =
      CategoryDetailsVM(categoriesRepo, addItemToCart, updateItemQuantity, cartRepository)
  }
}

/*
 * Sets the view-model factory on a ProductListFragment for Dagger. injectMembers takes a value
 * from the provider on each call and passes it to the static injectViewModelFactory, which assigns
 * the fragment's lateinit field.
 */
package com.cylelio.productlistpresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class ProductListFragment_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<ProductListFragment> {
  override fun injectMembers(instance: ProductListFragment) {
    // The provider is read once per injected fragment.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<ProductListFragment> = ProductListFragment_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: ProductListFragment,
        viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

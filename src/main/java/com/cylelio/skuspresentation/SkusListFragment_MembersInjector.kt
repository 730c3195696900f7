/*
 * Injects the viewModelFactory field of SkusListFragment: injectMembers takes one value from the
 * provider and passes it to injectViewModelFactory, which assigns it.
 */
package com.cylelio.skuspresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class SkusListFragment_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<SkusListFragment> {
  override fun injectMembers(instance: SkusListFragment) {
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<SkusListFragment> = SkusListFragment_MembersInjector(viewModelFactory)

    @JvmStatic
    fun injectViewModelFactory(instance: SkusListFragment, viewModelFactory: ViewModelFactory) {
      // This direct assignment needs the property to be settable and visible outside the
      // fragment's class.
      instance.viewModelFactory = viewModelFactory
    }
  }
}

/*
 * Dagger members injector for the bottom sheet: injectMembers pulls a ViewModelFactory from the
 * provider on each call and writes it into the sheet's lateinit field through the static helper.
 * create only wraps the provider, and nothing is resolved until injection runs.
 */
package com.cylelio.categoryselection

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class CategorySelectionBottomSheet_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<CategorySelectionBottomSheet> {
  override fun injectMembers(instance: CategorySelectionBottomSheet) {
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<CategorySelectionBottomSheet> =
        CategorySelectionBottomSheet_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(
      instance: CategorySelectionBottomSheet,
      viewModelFactory: ViewModelFactory,
    ) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

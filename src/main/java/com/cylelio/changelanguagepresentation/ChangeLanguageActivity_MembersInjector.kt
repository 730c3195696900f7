/*
 * Sets the activity's view-model factory field. injectMembers takes a value from the provider and
 * hands it to the static injectViewModelFactory, and create wraps a provider into an injector.
 */
package com.cylelio.changelanguagepresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class ChangeLanguageActivity_MembersInjector(
  private val viewModelFactory: Provider<@JvmSuppressWildcards ViewModelFactory>
) : MembersInjector<ChangeLanguageActivity> {
  override public fun injectMembers(instance: ChangeLanguageActivity): Unit {
    // The provider is asked on every call, so whether activities share one factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<ChangeLanguageActivity> = ChangeLanguageActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: ChangeLanguageActivity, viewModelFactory:
        ViewModelFactory): Unit {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

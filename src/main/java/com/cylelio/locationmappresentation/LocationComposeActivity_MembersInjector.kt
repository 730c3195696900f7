/*
 * Supplies the activity's viewModelFactory field. injectMembers pulls a value from the Provider
 * and passes it to the static setter, which assigns it straight to the field. The field must
 * therefore be writable from this package.
 */
package com.cylelio.locationmappresentation

import com.cylelio.common.ViewModelFactory

import dagger.MembersInjector

import javax.inject.Provider

public class LocationComposeActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<LocationComposeActivity> {
  override fun injectMembers(instance: LocationComposeActivity) {
    // Provider.get() is called on each injection, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<LocationComposeActivity> = LocationComposeActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: LocationComposeActivity, viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

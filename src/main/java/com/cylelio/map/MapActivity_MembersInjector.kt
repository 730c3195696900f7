/*
 * Sets the view-model factory on a MapActivity. injectMembers asks the Provider for a value on
 * each call and hands it to the static injectViewModelFactory, which assigns the activity's
 * viewModelFactory property. create only wraps a Provider into an injector, so nothing is resolved
 * until injectMembers runs.
 */
package com.cylelio.map

import com.cylelio.common.ViewModelFactory

import dagger.MembersInjector

import javax.inject.Provider

public class MapActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<MapActivity> {
  override fun injectMembers(instance: MapActivity) {
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<MapActivity> = MapActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: MapActivity, viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

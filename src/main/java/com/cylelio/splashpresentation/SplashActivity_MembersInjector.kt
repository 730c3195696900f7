/*
 * Dagger members injector for SplashActivity. It pulls a ViewModelFactory from its Provider and
 * assigns it to the activity's viewModelFactory field. create builds the injector, and the static
 * setter lets injection run without an instance.
 */
package com.cylelio.splashpresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class SplashActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<SplashActivity> {
  override fun injectMembers(instance: SplashActivity) {
    // Calls get() on each injection, so the provider decides whether instances are shared.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<SplashActivity> = SplashActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    fun injectViewModelFactory(instance: SplashActivity, viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

/*
 * Fills ResetPasswordActivity's viewModelFactory field from a Provider held since construction.
 * Each injectMembers call asks the Provider for a factory and assigns it straight to the
 * activity's public lateinit field.
 */
package com.cylelio.reset

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class ResetPasswordActivity_MembersInjector : MembersInjector<ResetPasswordActivity> {
  private val viewModelFactory: Provider<ViewModelFactory>

  public constructor(viewModelFactory: Provider<ViewModelFactory>) {
    this.viewModelFactory = viewModelFactory
  }

  override public fun injectMembers(instance: ResetPasswordActivity) {
    // get() is called on every injection instead of being cached here, so whether activities share
    // one factory depends on the Provider.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<ResetPasswordActivity> = ResetPasswordActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: ResetPasswordActivity,
        viewModelFactory: ViewModelFactory) {
      // This direct write needs viewModelFactory to stay a non-private var on the activity.
      instance.viewModelFactory = viewModelFactory
    }
  }
}

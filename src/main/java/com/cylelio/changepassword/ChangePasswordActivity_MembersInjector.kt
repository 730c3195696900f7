/*
 * Fills the activity's injected field. injectMembers gets a ViewModelFactory from the provider on
 * each call and assigns it through injectViewModelFactory, which callers can also use directly
 * with a factory they already have.
 */
package com.cylelio.changepassword

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class ChangePasswordActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<ChangePasswordActivity> {
  public override fun injectMembers(instance: ChangePasswordActivity): Unit {
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<ChangePasswordActivity> = ChangePasswordActivity_MembersInjector(
        viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: ChangePasswordActivity,
        viewModelFactory: ViewModelFactory) {
      // Assigns the lateinit field. Until this runs, reading vm in the activity throws, because
      // the lazy block reads this field.
      instance.viewModelFactory = viewModelFactory
    }
  }
}

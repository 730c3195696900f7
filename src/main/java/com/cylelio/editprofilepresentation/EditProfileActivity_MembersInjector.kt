/*
 * Sets the activity's viewModelFactory from a Provider; the provider is read only when
 * injectMembers runs, not when the injector is built.
 */
package com.cylelio.editprofilepresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class EditProfileActivity_MembersInjector : MembersInjector<EditProfileActivity> {
  private val viewModelFactory: Provider<ViewModelFactory>

  public constructor(viewModelFactory: Provider<ViewModelFactory>) {
    this.viewModelFactory = viewModelFactory
  }

  public override fun injectMembers(instance: EditProfileActivity): Unit {
    // Calls get() on each injection, then the static helper writes the result onto the activity.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<EditProfileActivity> {
      return EditProfileActivity_MembersInjector(viewModelFactory)
    }

    @JvmStatic
    public fun injectViewModelFactory(instance: EditProfileActivity, viewModelFactory: ViewModelFactory):
        Unit {
      // Plain field assignment that replaces any factory already set on the activity.
      instance.viewModelFactory = viewModelFactory
    }
  }
}

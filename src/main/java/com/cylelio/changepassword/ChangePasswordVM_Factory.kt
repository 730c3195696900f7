/*
 * Builds ChangePasswordVM instances. get resolves an UpdatePassword from the provider on each call
 * and passes it to newInstance, so each get constructs a new view model.
 */
package com.cylelio.changepassword

import com.cylelio.identityservices.domain.UpdatePassword
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "RedundantModalityModifier"
)
public class ChangePasswordVM_Factory(
  private val updatePassword: Provider<UpdatePassword>
) : Factory<ChangePasswordVM> {
  public override fun `get`(): ChangePasswordVM = newInstance(updatePassword.get())

  public companion object {
    @JvmStatic
    public fun create(updatePassword: Provider<UpdatePassword>): ChangePasswordVM_Factory =
        ChangePasswordVM_Factory(updatePassword)

    // Constructs the view model from a dependency that is already resolved, without going through
    // the provider.
    @JvmStatic
    public fun newInstance(updatePassword: UpdatePassword): ChangePasswordVM =
        ChangePasswordVM(updatePassword)
  }
}

/*
 * Dagger factory that builds ResetPasswordVM from a Provider of ResetPassword. get asks the
 * provider for a value on each call and passes it to newInstance. create wraps a provider in a new
 * factory.
 */
package com.cylelio.reset

import com.cylelio.identityservices.domain.ResetPassword

import dagger.internal.Factory

import javax.inject.Provider

@Suppress(
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "UNUSED",
    "OPT_IN_USAGE",
    "OPT_IN_MARKER_ON_WRONG_TARGET"
)
public class ResetPasswordVM_Factory(
  private val resetPassword: Provider<ResetPassword>
) : Factory<ResetPasswordVM> {
  public override fun `get`(): ResetPasswordVM = newInstance(resetPassword.get())

  public companion object {
    @JvmStatic
    public fun create(resetPassword: Provider<ResetPassword>): ResetPasswordVM_Factory =
        ResetPasswordVM_Factory(resetPassword)

    @JvmStatic
    public fun newInstance(resetPassword: ResetPassword): ResetPasswordVM =
        ResetPasswordVM(resetPassword)
  }
}

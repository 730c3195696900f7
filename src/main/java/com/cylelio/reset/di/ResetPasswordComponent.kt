/*
 * Contributes an Anvil component interface to ActivityScope that injects ResetPasswordActivity's
 * fields.
 */
package com.cylelio.reset.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.reset.ResetPasswordActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface ResetPasswordComponent {
    fun inject(resetPasswordActivity: ResetPasswordActivity)
}

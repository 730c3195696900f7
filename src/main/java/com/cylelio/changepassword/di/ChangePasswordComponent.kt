/*
 * Anvil merges this interface into the ActivityScope component, which gives ChangePasswordActivity
 * a member-injection entry point.
 */
package com.cylelio.changepassword.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.changepassword.ChangePasswordActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
public interface ChangePasswordComponent {
    public abstract fun inject(changePasswordActivity: ChangePasswordActivity): Unit
}

/*
 * Declares an injection entry point, merged into the ActivityScope component, that fills
 * EditProfileActivity's @Inject members.
 */
package com.cylelio.editprofilepresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.editprofilepresentation.EditProfileActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface EditProfileComponent {
    fun inject(editProfileActivity: EditProfileActivity)
}

/*
 * Declares an activity-scoped injection entry point for LandingPageActivity, merged into the
 * ActivityScope graph through Anvil.
 */
package com.cylelio.landingpagespresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.landingpagespresentation.LandingPageActivity
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface LandingPageComponent {
  fun inject(activity: LandingPageActivity)
}

/*
 * Anvil merges this interface into the ActivityScope component, exposing SplashActivity injection.
 */
package com.cylelio.splashpresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface SplashComponent {
    fun inject(splashActivity: SplashActivity)
}

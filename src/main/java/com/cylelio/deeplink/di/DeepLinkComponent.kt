/*
 * Added to the ActivityScope graph through Anvil, it lets Dagger inject the fields of
 * DeepLinkActivity.
 */
package com.cylelio.deeplink.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.deeplink.deeplinkactivity.DeepLinkActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface DeepLinkComponent {
  fun inject(deepLinkActivity: DeepLinkActivity)
}

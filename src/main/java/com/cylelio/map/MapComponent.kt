/*
 * Declares an activity-scoped component contribution whose inject method fills a MapActivity's
 * injectable members.
 */
package com.cylelio.map

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
public interface MapComponent {
  public fun inject(mapActivity: MapActivity)
}

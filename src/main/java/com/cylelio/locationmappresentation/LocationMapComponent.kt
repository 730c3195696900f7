/*
 * Anvil merges this interface into the ActivityScope component, so that component can inject
 * members into LocationComposeActivity.
 */
package com.cylelio.locationmappresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
public interface LocationMapComponent {
    public fun inject(mapActivity: LocationComposeActivity)
}

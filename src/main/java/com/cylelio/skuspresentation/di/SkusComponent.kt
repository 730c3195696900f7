/*
 * Lets the activity-scoped graph, through Anvil, inject members into SkusListFragment.
 */
package com.cylelio.skuspresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.skuspresentation.SkusListFragment

@ContributesTo(ActivityScope::class)
interface SkusComponent {
    fun inject(skusListFragment: SkusListFragment)
}

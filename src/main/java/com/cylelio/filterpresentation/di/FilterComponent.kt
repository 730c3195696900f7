/*
 * Declares an activity-scoped component, contributed to ActivityScope, that injects a
 * FilterFragment's members.
 */
package com.cylelio.filterpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.filterpresentation.FilterFragment
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
interface FilterComponent {

    fun inject(filterFragment: FilterFragment)
}

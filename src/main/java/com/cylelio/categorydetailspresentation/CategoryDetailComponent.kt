/*
 * Adds an activity-scoped Dagger component to the ActivityScope graph through Anvil, offering
 * field injection into CategoryDetailsActivity.
 */
package com.cylelio.categorydetailspresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
interface CategoryDetailComponent {
    fun inject(activity: CategoryDetailsActivity)
}

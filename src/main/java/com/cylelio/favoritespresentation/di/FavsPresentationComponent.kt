/*
 * Adds an injector for FavoritesActivity to the activity-scoped graph, so calling inject fills
 * that activity's injected fields.
 */
package com.cylelio.favoritespresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.favoritespresentation.FavoritesActivity
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
interface FavsPresentationComponent {
    fun inject(favoritesActivity: FavoritesActivity)
}

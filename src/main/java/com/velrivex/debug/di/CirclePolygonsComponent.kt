/*
 * Adds an inject entry point to the ActivityScope graph through Anvil, so a CirclePolygonsActivity
 * can have its injected members filled.
 */
package com.velrivex.debug.di

import com.velrivex.debug.CirclePolygonsActivity
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface CirclePolygonsComponent {
    fun inject(mapActivity: CirclePolygonsActivity)
}

/*
 * Exposes the app-scoped FeaturesChecker binding, so holders of the merged component can get it
 * directly.
 */
package com.cylelio.featureflags

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.AppScope
import javax.inject.Singleton

@Singleton
@ContributesTo(AppScope::class)
interface FeatureFlagComponent {

	fun checker(): FeaturesChecker
}

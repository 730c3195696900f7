/*
 * Contract for asking whether a CircleFeatures flag is on, and for asking for fresh flag values.
 */
package com.cylelio.featureflags

interface FeaturesChecker {

	fun isEnabled(feature: CircleFeatures): Boolean

	fun refresh()
}

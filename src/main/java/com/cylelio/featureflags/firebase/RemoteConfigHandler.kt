/*
 * Backs FeaturesChecker with Firebase Remote Config and reads each flag as a boolean keyed by the
 * feature's name. refresh fetches and activates new values, while isEnabled reads whichever values
 * are active at the time.
 */
package com.cylelio.featureflags.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.anvil.annotations.ContributesBinding
import com.cylelio.featureflags.CircleFeatures
import com.cylelio.featureflags.FeaturesChecker
import com.cylelio.scopes.AppScope
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ContributesBinding(AppScope::class)
class RemoteConfigHandler @Inject constructor() :
	FeaturesChecker {

	/**
	 * Built on first use of either method, so the settings are applied once. A fetch made within
	 * five seconds of the previous one is served from cache.
	 */
	private val remoteConf: FirebaseRemoteConfig by lazy {
		FirebaseRemoteConfig.getInstance().also {
			it.setConfigSettingsAsync(
				FirebaseRemoteConfigSettings.Builder()
					.setMinimumFetchIntervalInSeconds(5)
					.build()
			)
		}
	}

	override fun isEnabled(feature: CircleFeatures): Boolean {
		// Any exception while reading gives false, so a flag lookup never throws.
		val resp = runCatching {
			remoteConf.getBoolean(feature.name)
		}.getOrDefault(false)
		return resp
	}

	@Suppress("SwallowedException")
	override fun refresh() {
		try {
			// The returned Task is not awaited, so only exceptions thrown synchronously reach the
			// catch. Fetched values reach isEnabled once activation finishes.
			remoteConf.fetchAndActivate()
		} catch (t: Throwable) {
			// Fetch failures are ignored
		}
	}
}

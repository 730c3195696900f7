package com.cylelio.common

import android.app.Application
import com.cylelio.common.initializer.AppInitializer
import javax.inject.Inject

/**
 * Runs every AppInitializer contributed to the app scope, in the order of the set.
 */
class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>
) {
    fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }
}

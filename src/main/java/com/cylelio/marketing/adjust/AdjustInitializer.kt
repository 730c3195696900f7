/*
 * Starts the Adjust SDK at app startup. Anvil adds this class to the AppScope multibinding of
 * AppInitializer. Its init method builds a production AdjustConfig from the application and app
 * token, starts the SDK, then registers AdjustLCCallbacks on the application.
 */
package com.cylelio.marketing.adjust

import android.app.Application
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope
import javax.inject.Inject

@ContributesMultibinding(AppScope::class)
class AdjustInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        val appToken = "YOUR_ADJUST_APP_TOKEN"

        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION

        val config = AdjustConfig(
            application,
            appToken,
            environment
        )
        config.setLogLevel(LogLevel.DEBUG)
        com.adjust.sdk.Adjust.initSdk(config)
        application.registerActivityLifecycleCallbacks(AdjustLCCallbacks())
    }
}

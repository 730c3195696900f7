/*
 * Sets up the GoSell payment SDK as one of the app's initializers. init first starts the SDK with
 * the key and the application's package name and sets its locale, then configures the shared
 * ThemeObject for windowed mode. Both steps take the same language code from app settings,
 * lowercased.
 */
package com.cylelio.creditcards.domain

import android.app.Application
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.AppScope
import company.tap.gosellapi.GoSellSDK
import company.tap.gosellapi.open.controllers.ThemeObject
import company.tap.gosellapi.open.enums.AppearanceMode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Anvil adds this class to the AppScope set of AppInitializer bindings, so it is collected with
 * the other initializers there.
 */
@ContributesMultibinding(
    scope = AppScope::class,
)
@Singleton
class TapInitializer @Inject constructor(
    private val appSettings: AppSettingsStorage,
) : AppInitializer {
    override fun init(application: Application) {
        initSDK(application)
        configureTheme()
    }

    private fun initSDK(application: Application) {
        GoSellSDK.init(application, getTapKey(), application.packageName)
        // The locale here and the theme language below use the same lowercased code, so the SDK
        // and its screens agree.
        GoSellSDK.setLocale(appSettings.language.code.lowercase())
    }

    private fun configureTheme() {
        ThemeObject.getInstance()
            .setAppearanceMode(AppearanceMode.WINDOWED_MODE)
            .setSdkLanguage(appSettings.language.code.lowercase())
    }

    private fun getTapKey(): String {
        return "YOUR_TAP_SECRET_KEY"
    }
}

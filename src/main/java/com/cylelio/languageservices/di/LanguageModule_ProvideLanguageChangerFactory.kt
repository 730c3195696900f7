/*
 * Dagger Factory that yields a LanguageChanger by calling LanguageModule.provideLanguageChanger
 * with storage pulled from its Provider. The static create builds the factory, and the static
 * provideLanguageChanger invokes the module method directly, so callers need no factory instance
 * to get a LanguageChanger.
 */
package com.cylelio.languageservices.di

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.languageservices.LanguageChanger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class LanguageModule_ProvideLanguageChangerFactory : Factory<LanguageChanger> {
    private val module: LanguageModule

    private val appSettingsStorage: Provider<AppSettingsStorage>

    public constructor(module: LanguageModule, appSettingsStorage: Provider<AppSettingsStorage>) {
        this.module = module
        this.appSettingsStorage = appSettingsStorage
    }

    /**
     * Nothing is cached: each get() fetches storage and calls the module again.
     */
    override fun `get`(): LanguageChanger =
            provideLanguageChanger(module, appSettingsStorage.`get`())

    public companion object {
        @JvmStatic
        public fun create(module: LanguageModule, appSettingsStorage: Provider<AppSettingsStorage>):
                LanguageModule_ProvideLanguageChangerFactory =
                LanguageModule_ProvideLanguageChangerFactory(module, appSettingsStorage)

        @JvmStatic
        public fun provideLanguageChanger(module: LanguageModule, appSettingsStorage:
                AppSettingsStorage): LanguageChanger =
                Preconditions.checkNotNull(module.provideLanguageChanger(appSettingsStorage),
                        "Cannot return null from a non-@Nullable @Provides method")
    }
}

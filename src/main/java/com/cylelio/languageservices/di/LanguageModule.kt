/*
 * Binds LanguageChanger to a LanguageChangerImpl built on AppSettingsStorage and contributes it to
 * the AppScope graph. The provider method carries no scope annotation, so a new instance may be
 * created per request.
 */
package com.cylelio.languageservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.languageservices.LanguageChanger
import com.cylelio.languageservices.LanguageChangerImpl
import com.cylelio.scopes.AppScope
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@ContributesTo(AppScope::class)
@Singleton
class LanguageModule {

    @Provides
    fun provideLanguageChanger(appSettingsStorage: AppSettingsStorage): LanguageChanger {
        return LanguageChangerImpl(appSettingsStorage)
    }
}

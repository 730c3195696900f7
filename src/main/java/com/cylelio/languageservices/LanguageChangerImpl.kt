/*
 * Turns the language code held in AppSettingsStorage into a Locale and returns a Context
 * configured with it.
 */
package com.cylelio.languageservices

import android.content.Context
import android.content.res.Configuration
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.appsettings.AppSettingsStorage
import java.util.Locale

class LanguageChangerImpl(
  private val appSettingsStorage: AppSettingsStorage,
) : LanguageChanger {

  override fun setLocale(context: Context): Context {
    return updateResources(context, appSettingsStorage.language.code)
  }

  /**
   * Saves first, then reads the code back, so both paths apply exactly what storage holds.
   */
  override fun setNewLocale(context: Context, language: AppSettingsLanguageCode): Context {
    appSettingsStorage.saveLanguage(language)
    return updateResources(context, appSettingsStorage.language.code)
  }

  private fun updateResources(context: Context, language: String): Context {
    val locale = Locale(language)
    // Changes the process-wide default used by all Locale-sensitive formatting.
    Locale.setDefault(locale)

    // Copying leaves the passed context untouched; only the returned context sees the new locale.
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)

    return context.createConfigurationContext(configuration)
  }
}

/*
 * Applies the stored app language to a Context, or saves a new language and applies it.
 */
package com.cylelio.languageservices

import android.content.Context
import com.cylelio.db.appsettings.AppSettingsLanguageCode

interface LanguageChanger {
  fun setLocale(context: Context): Context
  fun setNewLocale(context: Context, language: AppSettingsLanguageCode): Context
}

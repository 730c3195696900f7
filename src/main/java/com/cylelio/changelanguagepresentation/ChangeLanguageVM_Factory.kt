/*
 * Builds ChangeLanguageVM from three providers. get takes one value from each provider and passes
 * them to newInstance, which calls the constructor. create only wraps the providers, so nothing is
 * resolved until get runs.
 */
package com.cylelio.changelanguagepresentation

import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.languageservices.LanguageChanger
import dagger.internal.Factory
import javax.inject.Provider

public class ChangeLanguageVM_Factory(
  private val appSettingsService: Provider<AppSettingsService>,
  private val languageChanger: Provider<LanguageChanger>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<ChangeLanguageVM> {
  /**
   * Each call asks every provider again and returns a new view model.
   */
  override public fun `get`(): ChangeLanguageVM = newInstance(appSettingsService.get(),
      languageChanger.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      appSettingsService: Provider<AppSettingsService>,
      languageChanger: Provider<LanguageChanger>,
      appSettingsStorage: Provider<AppSettingsStorage>,
    ): ChangeLanguageVM_Factory = ChangeLanguageVM_Factory(appSettingsService, languageChanger,
        appSettingsStorage)

    // Takes ready values rather than providers, so a view model can be built directly without a
    // factory.
    @JvmStatic
    public fun newInstance(
      appSettingsService: AppSettingsService,
      languageChanger: LanguageChanger,
      appSettingsStorage: AppSettingsStorage,
    ): ChangeLanguageVM = ChangeLanguageVM(appSettingsService, languageChanger, appSettingsStorage)
  }
}

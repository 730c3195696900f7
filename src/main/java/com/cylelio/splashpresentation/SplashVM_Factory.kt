/*
 * Builds SplashVM instances for Dagger from three providers, one for each constructor dependency.
 * create stores the providers, get resolves them, and newInstance performs the actual
 * construction.
 */
package com.cylelio.splashpresentation

import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.bannersappservices.domain.GetBannersUseCase
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SplashVM_Factory(
  private val appSettingsService: Provider<AppSettingsService>,
  private val getBannersUseCase: Provider<GetBannersUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<SplashVM> {
  /**
   * Each call pulls fresh values from the providers and builds a new SplashVM, so any scoping
   * comes from the providers and not from this factory.
   */
  override fun `get`(): SplashVM = newInstance(appSettingsService.get(), getBannersUseCase.get(),
      appSettingsStorage.get())

  public companion object {
    // Only wraps the providers and resolves nothing until get is called.
    @JvmStatic
    public fun create(
      appSettingsService: Provider<AppSettingsService>,
      getBannersUseCase: Provider<GetBannersUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>
    ): SplashVM_Factory = SplashVM_Factory(appSettingsService, getBannersUseCase,
        appSettingsStorage)

    // Builds directly from already-resolved dependencies, bypassing the providers.
    @JvmStatic
    public fun newInstance(
      appSettingsService: AppSettingsService,
      getBannersUseCase: GetBannersUseCase,
      appSettingsStorage: AppSettingsStorage
    ): SplashVM = SplashVM(appSettingsService, getBannersUseCase, appSettingsStorage)
  }
}

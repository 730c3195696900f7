/*
 * Builds VerifyOTPVM instances through Dagger's Factory interface. The class holds seven Providers
 * and resolves none of them until get() runs. get() then passes the resolved objects to
 * newInstance, which calls the VerifyOTPVM constructor with them in the same positional order.
 * create only wraps the providers, so building the factory creates no dependency.
 */
package com.velrivex.verificationpresentation.otp

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.marketing.MarketingTracker
import com.cylelio.userservices.domain.GetProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "unused",
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * Stores Provider wrappers rather than instances, so each dependency is looked up only when get()
 * runs.
 */
class VerifyOTPVM_Factory(
  private val identityRepo: Provider<IdentityRepo>,
  private val userDataStorage: Provider<UserDataStorage>,
  private val countriesSettings: Provider<CountriesStorage>,
  private val updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
  private val marketingTracker: Provider<MarketingTracker>,
  private val appSettings: Provider<AppSettingsStorage>,
  private val getProfileUseCase: Provider<GetProfileUseCase>
) : Factory<VerifyOTPVM> {
  /**
   * Calls get() once on every provider, in constructor order, then builds a new VerifyOTPVM, so
   * each call returns a separate view model built from whatever the providers return at that
   * moment.
   */
  override fun `get`(): VerifyOTPVM = newInstance(identityRepo.get(), userDataStorage.get(),
      countriesSettings.get(), updateIdentityLocalCache.get(), marketingTracker.get(),
      appSettings.get(), getProfileUseCase.get())

  public companion object {
    // Stores the providers as given without calling them.
    @JvmStatic
    public fun create(
      identityRepo: Provider<IdentityRepo>,
      userDataStorage: Provider<UserDataStorage>,
      countriesSettings: Provider<CountriesStorage>,
      updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
      marketingTracker: Provider<MarketingTracker>,
      appSettings: Provider<AppSettingsStorage>,
      getProfileUseCase: Provider<GetProfileUseCase>,
    ): VerifyOTPVM_Factory = VerifyOTPVM_Factory(identityRepo, userDataStorage, countriesSettings,
        updateIdentityLocalCache, marketingTracker, appSettings, getProfileUseCase)

    // Parameter order mirrors the VerifyOTPVM constructor, so a change to that constructor needs
    // matching changes here and in get().
    @JvmStatic
    public fun newInstance(
      identityRepo: IdentityRepo,
      userDataStorage: UserDataStorage,
      countriesSettings: CountriesStorage,
      updateIdentityLocalCache: UpdateIdentityLocalCache,
      marketingTracker: MarketingTracker,
      appSettings: AppSettingsStorage,
      getProfileUseCase: GetProfileUseCase,
    ): VerifyOTPVM = VerifyOTPVM(identityRepo, userDataStorage, countriesSettings,
        updateIdentityLocalCache, marketingTracker, appSettings, getProfileUseCase)
  }
}

/*
 * Builds MainAuthLandingLoginVM instances for Dagger from six providers, one for each constructor
 * argument. The factory keeps the providers and resolves each of them on every get call. Each call
 * therefore returns a new view model built from whatever instances the providers hand back at that
 * moment. The companion's create wraps providers into a factory, while newInstance calls the
 * constructor directly with ready values, and get routes through newInstance.
 */
package com.velrivex.verificationpresentation.landing

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.identityservices.domain.FacebookSocialLoginUseCase
import com.cylelio.identityservices.domain.GoogleSocialLoginUseCase
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.marketing.MarketingTracker
import com.cylelio.userservices.domain.GetProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class MainAuthLandingLoginVM_Factory(
  private val facebookSocialLogin: Provider<FacebookSocialLoginUseCase>,
  private val googleSocialLogin: Provider<GoogleSocialLoginUseCase>,
  private val updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
  private val marketingTracker: Provider<MarketingTracker>,
  private val appSettings: Provider<AppSettingsStorage>,
  private val getProfileUseCase: Provider<GetProfileUseCase>
) : Factory<MainAuthLandingLoginVM> {
  /**
   * Calls each provider in constructor-parameter order; if any provider's get throws, no view
   * model is built.
   */
  override fun `get`(): MainAuthLandingLoginVM = newInstance(
      facebookSocialLogin.get(), googleSocialLogin.get(), updateIdentityLocalCache.get(),
      marketingTracker.get(), appSettings.get(), getProfileUseCase.get())

  public companion object {
    @JvmStatic
    public fun create(
      facebookSocialLogin: Provider<FacebookSocialLoginUseCase>,
      googleSocialLogin: Provider<GoogleSocialLoginUseCase>,
      updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
      marketingTracker: Provider<MarketingTracker>,
      appSettings: Provider<AppSettingsStorage>,
      getProfileUseCase: Provider<GetProfileUseCase>
    ): MainAuthLandingLoginVM_Factory = MainAuthLandingLoginVM_Factory(facebookSocialLogin,
        googleSocialLogin, updateIdentityLocalCache, marketingTracker, appSettings, getProfileUseCase)

    // Usable without a factory, for example when all six arguments are already resolved.
    @JvmStatic
    public fun newInstance(
      facebookSocialLogin: FacebookSocialLoginUseCase,
      googleSocialLogin: GoogleSocialLoginUseCase,
      updateIdentityLocalCache: UpdateIdentityLocalCache,
      marketingTracker: MarketingTracker,
      appSettings: AppSettingsStorage,
      getProfileUseCase: GetProfileUseCase
    ): MainAuthLandingLoginVM = MainAuthLandingLoginVM(facebookSocialLogin, googleSocialLogin,
        updateIdentityLocalCache, marketingTracker, appSettings, getProfileUseCase)
  }
}

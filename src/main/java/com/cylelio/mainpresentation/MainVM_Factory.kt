/*
 * Supplies Dagger with MainVM objects built from seven dependencies, each held behind a Provider.
 * get resolves every provider when a view model is requested and passes the results to
 * newInstance, which calls the MainVM constructor in the same order. create only stores the
 * providers, so building the factory resolves none of them.
 */
package com.cylelio.mainpresentation

import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.locationservices.domain.CheckLocationExpiry
import com.cylelio.marketing.MarketingTracker
import com.cylelio.userservices.domain.GetProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider

class MainVM_Factory(
  private val getCart: Provider<GetCart>,
  private val verticalOpenWorkingHoursRefresh: Provider<VerticalOpenWorkingHoursRefresh>,
  private val verticalsRepositories: Provider<VerticalsRepositories>,
  private val checkLocationExpiry: Provider<CheckLocationExpiry>,
  private val getProfileUseCase: Provider<GetProfileUseCase>,
  private val marketingTracker: Provider<MarketingTracker>,
  private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<MainVM> {
  /**
   * Each call resolves all seven providers in constructor order and builds a new MainVM, so the
   * factory keeps no instance of its own between calls.
   */
  override fun get(): MainVM = newInstance(getCart.get(),
      verticalOpenWorkingHoursRefresh.get(),
      verticalsRepositories.get(),
      checkLocationExpiry.get(),
      getProfileUseCase.get(),
      marketingTracker.get(),
      appSettingsStorage.get())

  companion object {
    // JvmStatic lets Java callers use create on the class itself rather than through the Companion
    // object.
    @JvmStatic
    fun create(getCart: Provider<GetCart>, verticalOpenWorkingHoursRefresh:
        Provider<VerticalOpenWorkingHoursRefresh>, verticalsRepositories:
        Provider<VerticalsRepositories>, checkLocationExpiry: Provider<CheckLocationExpiry>,
        getProfileUseCase: Provider<GetProfileUseCase>, marketingTracker:
        Provider<MarketingTracker>, appSettingsStorage: Provider<AppSettingsStorage>):
        MainVM_Factory = MainVM_Factory(getCart, verticalOpenWorkingHoursRefresh,
        verticalsRepositories, checkLocationExpiry, getProfileUseCase, marketingTracker,
        appSettingsStorage)

    // Takes already resolved dependencies, so a caller that holds all seven can build MainVM
    // without wrapping them in Providers; the argument order matches the constructor.
    @JvmStatic
    fun newInstance(
      getCart: GetCart,
      verticalOpenWorkingHoursRefresh: VerticalOpenWorkingHoursRefresh,
      verticalsRepositories: VerticalsRepositories,
      checkLocationExpiry: CheckLocationExpiry,
      getProfileUseCase: GetProfileUseCase,
      marketingTracker: MarketingTracker,
      appSettingsStorage: AppSettingsStorage
    ): MainVM = MainVM(getCart, verticalOpenWorkingHoursRefresh, verticalsRepositories,
        checkLocationExpiry, getProfileUseCase, marketingTracker, appSettingsStorage)
  }
}

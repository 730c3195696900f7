/*
 * Supplies UpdateIdentityLocalCache instances to Dagger. The factory holds one provider for each
 * of the five constructor dependencies. On each get it reads every provider once and passes the
 * results to newInstance, which calls the constructor.
 */
package com.cylelio.identityservices.domain

import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cart.domain.usecases.MergeCart
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage

import dagger.internal.Factory

import javax.inject.Provider

public class UpdateIdentityLocalCache_Factory constructor(
  private val userDataStorage: Provider<UserDataStorage>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
  private val mergeCart: Provider<MergeCart>,
  private val getCart: Provider<GetCart>
) : Factory<UpdateIdentityLocalCache> {
  /**
   * The arguments must follow the constructor's order (user data storage, app settings,
   * dispatchers, MergeCart, GetCart), because newInstance forwards them positionally.
   */
  public override fun `get`(): UpdateIdentityLocalCache = newInstance(userDataStorage.get(),
      appSettingsStorage.get(), dispatchers.get(), mergeCart.get(), getCart.get())

  public companion object {
    // create only wraps the providers, and none of them is read until get is called.
    @JvmStatic
    public fun create(userDataStorage: Provider<UserDataStorage>,
        appSettingsStorage: Provider<AppSettingsStorage>,
        dispatchers: Provider<AppCoroutineDispatchers>, mergeCart: Provider<MergeCart>,
        getCart: Provider<GetCart>): UpdateIdentityLocalCache_Factory =
        UpdateIdentityLocalCache_Factory(userDataStorage, appSettingsStorage, dispatchers, mergeCart,
        getCart)

    // newInstance takes already-built dependencies and constructs the interactor directly,
    // bypassing the providers entirely.
    @JvmStatic
    public fun newInstance(userDataStorage: UserDataStorage,
        appSettingsStorage: AppSettingsStorage, dispatchers: AppCoroutineDispatchers,
        mergeCart: MergeCart, getCart: GetCart): UpdateIdentityLocalCache =
        UpdateIdentityLocalCache(userDataStorage, appSettingsStorage, dispatchers, mergeCart,
        getCart)
  }
}

/*
 * Dagger Factory for FCMToken that combines three Providers. On each get() it resolves the use
 * case, the marketing tracker and the user data storage, in that argument order, then hands them
 * to FirebaseModule.provideFCMUpdater via the static helper, which throws if the module yields
 * null.
 */
package com.cylelio.firebaseservices.di

import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.FCMToken
import com.cylelio.firebaseservices.domain.UpdateFCMUseCase
import com.cylelio.marketing.MarketingTracker

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava"]
)
public class FirebaseModule_ProvideFCMUpdaterFactory(
  private val module: FirebaseModule,
  private val updateFCMUseCase: Provider<UpdateFCMUseCase>,
  private val analyticsLogger: Provider<MarketingTracker>,
  private val userDataStorage: Provider<UserDataStorage>
) : Factory<FCMToken> {
  /**
   * Each get() resolves all three dependencies anew from their Providers, so whether they are
   * shared depends on how those Providers are bound.
   */
  public override fun `get`(): FCMToken = provideFCMUpdater(module, updateFCMUseCase.get(),
      analyticsLogger.get(), userDataStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: FirebaseModule,
      updateFCMUseCase: Provider<UpdateFCMUseCase>,
      analyticsLogger: Provider<MarketingTracker>,
      userDataStorage: Provider<UserDataStorage>
    ): FirebaseModule_ProvideFCMUpdaterFactory = FirebaseModule_ProvideFCMUpdaterFactory(module,
        updateFCMUseCase, analyticsLogger, userDataStorage)

    // Takes already-resolved dependencies, so it can build an FCMToken without going through any
    // Provider.
    @JvmStatic
    public fun provideFCMUpdater(
      module: FirebaseModule,
      updateFCMUseCase: UpdateFCMUseCase,
      analyticsLogger: MarketingTracker,
      userDataStorage: UserDataStorage
    ): FCMToken = Preconditions.checkNotNull(module.provideFCMUpdater(updateFCMUseCase, analyticsLogger,
        userDataStorage), "Cannot return null from a non-@Nullable @Provides method")
  }
}

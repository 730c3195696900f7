/*
 * Builds EditProfileVM instances for Dagger from one Provider per constructor dependency. get()
 * asks each provider for a value and passes the values to newInstance, which calls the constructor
 * in the same parameter order. create only wraps the four providers in a factory.
 */
package com.cylelio.editprofilepresentation

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.userservices.domain.GetProfileUseCase
import com.cylelio.userservices.domain.UpdateProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class EditProfileVM_Factory(
  private val getProfileUseCase: Provider<GetProfileUseCase>,
  private val updateProfileUseCase: Provider<UpdateProfileUseCase>,
  private val marketingTracker: Provider<MarketingTracker>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<EditProfileVM> {
  /**
   * Every call builds a new EditProfileVM. Whether its dependencies are new or shared depends on
   * the providers.
   */
  public override fun `get`(): EditProfileVM = newInstance(getProfileUseCase.get(),
      updateProfileUseCase.get(), marketingTracker.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      getProfileUseCase: Provider<GetProfileUseCase>,
      updateProfileUseCase: Provider<UpdateProfileUseCase>,
      marketingTracker: Provider<MarketingTracker>,
      appSettingsStorage: Provider<AppSettingsStorage>,
    ): EditProfileVM_Factory = EditProfileVM_Factory(getProfileUseCase, updateProfileUseCase,
        marketingTracker, appSettingsStorage)

    // Calls the constructor directly with ready-made dependencies and skips the providers.
    @JvmStatic
    public fun newInstance(
      getProfileUseCase: GetProfileUseCase,
      updateProfileUseCase: UpdateProfileUseCase,
      marketingTracker: MarketingTracker,
      appSettingsStorage: AppSettingsStorage,
    ): EditProfileVM = EditProfileVM(getProfileUseCase, updateProfileUseCase, marketingTracker,
        appSettingsStorage)
  }
}

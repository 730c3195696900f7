/*
 * Fills the two injected fields of CategoryDetailsActivity, the view model factory and the app
 * settings storage. create wraps the providers into an injector. injectMembers asks each provider
 * for a value when it is called and assigns it through the static setters. Those setters can also
 * be called directly with ready values, skipping the providers.
 */
package com.cylelio.categorydetailspresentation

import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.MembersInjector
import javax.inject.Provider

public class CategoryDetailsActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : MembersInjector<CategoryDetailsActivity> {

  override fun injectMembers(instance: CategoryDetailsActivity) {
    // The provider is read only at injection time, not when the injector is built. The view model
    // factory is set before the settings storage.
    injectViewModelFactory(instance, viewModelFactory.get())
    injectAppSettingsStorage(instance, appSettingsStorage.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<ViewModelFactory>,
      appSettingsStorage: Provider<AppSettingsStorage>,
    ): MembersInjector<CategoryDetailsActivity> =
      CategoryDetailsActivity_MembersInjector(viewModelFactory, appSettingsStorage)

    @JvmStatic
    public fun injectViewModelFactory(instance: CategoryDetailsActivity,
      viewModelFactory: ViewModelFactory) {
      // The activity must expose writable fields for these setters to compile, since the value is
      // assigned straight to the property.
      instance.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    public fun injectAppSettingsStorage(instance: CategoryDetailsActivity,
      appSettingsStorage: AppSettingsStorage) {
      instance.appSettingsStorage = appSettingsStorage
    }
  }
}

package com.cylelio.searchpresentation.searchscreen

import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Keeps providers rather than resolved objects, so each injectMembers call fetches the values from
 * the providers at that moment, not when the injector is built.
 */
public class SearchActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : MembersInjector<SearchActivity> {
  /**
   * Sets viewModelFactory first, then appSettingsStorage, calling get() on each provider once per
   * injected activity.
   */
  override fun injectMembers(instance: SearchActivity) {
    injectViewModelFactory(instance, viewModelFactory.get())
    injectAppSettingsStorage(instance, appSettingsStorage.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>,
        appSettingsStorage: Provider<AppSettingsStorage>): MembersInjector<SearchActivity> =
        SearchActivity_MembersInjector(viewModelFactory, appSettingsStorage)

    /**
     * These static setters let a caller assign one field directly without an injector instance.
     */
    @JvmStatic
    public fun injectViewModelFactory(instance: SearchActivity, viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    public fun injectAppSettingsStorage(instance: SearchActivity,
        appSettingsStorage: AppSettingsStorage) {
      instance.appSettingsStorage = appSettingsStorage
    }
  }
}

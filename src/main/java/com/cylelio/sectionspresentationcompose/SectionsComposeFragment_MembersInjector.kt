/*
 * Sets SectionsComposeFragment's injected fields through Dagger. It keeps a provider for the app
 * settings storage and one for the view model factory. On injectMembers it takes one value from
 * each provider and assigns it to the matching fragment property.
 */
package com.cylelio.sectionspresentationcompose

import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage

import dagger.MembersInjector

import javax.inject.Provider

internal class SectionsComposeFragment_MembersInjector(
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<SectionsComposeFragment> {
  /**
   * Each call asks the providers again, so the providers' scoping decides whether fragments share
   * one instance. Storage is set before the factory.
   */
  public override fun injectMembers(instance: SectionsComposeFragment) {
    injectAppSettingsStorage(instance, appSettingsStorage.get())
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  /**
   * The static create and inject helpers let generated component code build the injector or set a
   * single field without holding an injector instance.
   */
  public companion object {
    @JvmStatic
    public fun create(
      appSettingsStorage: Provider<AppSettingsStorage>,
      viewModelFactory: Provider<ViewModelFactory>
    ): MembersInjector<SectionsComposeFragment> = SectionsComposeFragment_MembersInjector(
        appSettingsStorage, viewModelFactory)

    @JvmStatic
    public fun injectAppSettingsStorage(instance: SectionsComposeFragment,
        appSettingsStorage: AppSettingsStorage) {
      instance.appSettingsStorage = appSettingsStorage
    }

    @JvmStatic
    public fun injectViewModelFactory(instance: SectionsComposeFragment,
        viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}

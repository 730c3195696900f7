/*
 * Dagger Factory that supplies an AppUpdateApi by taking a Retrofit from its provider and handing
 * it to AppUpdateModule.provideAppUpdateAPIInterface.
 */
package com.cylelio.appupdateservices.di

import com.cylelio.appupdateservices.data.AppUpdateApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit

public class AppUpdateModule_ProvideAppUpdateAPIInterfaceFactory(
  private val `module`: AppUpdateModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<AppUpdateApi> {
  /**
   * Each call asks the provider for Retrofit again, and the factory itself keeps no instance.
   */
  public override fun get(): AppUpdateApi = provideAppUpdateAPIInterface(module,
      retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppUpdateModule, retrofit: Provider<Retrofit>):
        AppUpdateModule_ProvideAppUpdateAPIInterfaceFactory =
        AppUpdateModule_ProvideAppUpdateAPIInterfaceFactory(module, retrofit)

    // Throws a NullPointerException with this message if the module returns null, because the
    // @Provides method is not declared nullable.
    @JvmStatic
    public fun provideAppUpdateAPIInterface(module: AppUpdateModule, retrofit: Retrofit):
        AppUpdateApi = Preconditions.checkNotNull(module.provideAppUpdateAPIInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

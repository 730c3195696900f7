/*
 * Builds the LocationGeoCoder wrapper for Dagger from four dependencies: a GeocodingApi, a
 * CrashLogger, a Context and AppSettingsStorage. create captures only their providers. get
 * resolves all four and passes them to LocationServicesModule in that fixed order, and it does
 * this again on every call.
 */
package com.cylelio.locationservices.di

import android.content.Context

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.locationservices.data.GeocodingApi
import com.cylelio.locationservices.data.LocationGeoCoder
import com.lorsanex.crashlytics.CrashLogger

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideGeoCoderWrapperFactory(
  private val api: Provider<GeocodingApi>,
  private val crashLogger: Provider<CrashLogger>,
  private val context: Provider<Context>,
  private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<LocationGeoCoder> {
  /**
   * Arguments are evaluated left to right, so api is requested before crashLogger, context and
   * appSettingsStorage. If any provider throws, the build stops there.
   */
  override fun `get`(): LocationGeoCoder = provideGeoCoderWrapper(api.get(), crashLogger.get(),
      context.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      api: Provider<GeocodingApi>,
      crashLogger: Provider<CrashLogger>,
      context: Provider<Context>,
      appSettingsStorage: Provider<AppSettingsStorage>
    ): LocationServicesModule_ProvideGeoCoderWrapperFactory =
        LocationServicesModule_ProvideGeoCoderWrapperFactory(api, crashLogger, context,
        appSettingsStorage)

    // Returns the module's result only if it is non-null; otherwise it throws
    // NullPointerException.
    @JvmStatic
    public fun provideGeoCoderWrapper(
      api: GeocodingApi,
      crashLogger: CrashLogger,
      context: Context,
      appSettingsStorage: AppSettingsStorage
    ): LocationGeoCoder = Preconditions.checkNotNull(
        LocationServicesModule.provideGeoCoderWrapper(api, crashLogger, context, appSettingsStorage),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

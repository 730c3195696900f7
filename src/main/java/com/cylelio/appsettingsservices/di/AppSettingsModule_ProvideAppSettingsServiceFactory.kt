/*
 * Adapts AppSettingsModule's provider method to Dagger's Factory interface so the graph can ask
 * for an AppSettingsService on demand. The constructor stores the module and one Provider per
 * dependency. get() resolves every Provider at call time and forwards the values to the static
 * provideAppSettingsService, which calls the module and rejects a null result. Nothing is cached
 * in this class, so each get() call makes the module construct a new AppSettingsServiceImpl.
 */
package com.cylelio.appsettingsservices.di

import android.content.Context
import com.velrivex.verticals.VerticalsRepositories
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.appupdateservices.domain.CheckVersionUseCase
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.FCMToken
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.lorsanex.crashlytics.CrashLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds Providers rather than instances, so no dependency is resolved while the factory is built.
 * Each Provider.get() is invoked only when get() runs, and again on every call.
 */
class AppSettingsModule_ProvideAppSettingsServiceFactory(
    private val module: AppSettingsModule,
    private val getCountryInfoUseCase: Provider<GetCountryInfoUseCase>,
    private val appSettingsStorage: Provider<AppSettingsStorage>,
    private val fcmToken: Provider<FCMToken>,
    private val countriesStorage: Provider<CountriesStorage>,
    private val getCurrentAddress: Provider<GetCurrentAddressUseCase>,
    private val userDataStorage: Provider<UserDataStorage>,
    private val getAddresses: Provider<GetAddresses>,
    private val context: Provider<Context>,
    private val crashLogger: Provider<CrashLogger>,
    private val checkVersion: Provider<CheckVersionUseCase>,
    private val makeAddressDefault: Provider<MakeAddressDefault>,
    private val verticalsRepositories: Provider<VerticalsRepositories>
) : Factory<AppSettingsService> {

    /**
     * The twelve Providers are resolved in parameter order before the static method is entered. A
     * Provider that throws aborts the whole call before the module is reached.
     */
    override fun get(): AppSettingsService {
        return provideAppSettingsService(
            module,
            getCountryInfoUseCase.get(),
            appSettingsStorage.get(),
            fcmToken.get(),
            countriesStorage.get(),
            getCurrentAddress.get(),
            userDataStorage.get(),
            getAddresses.get(),
            context.get(),
            crashLogger.get(),
            checkVersion.get(),
            makeAddressDefault.get(),
            verticalsRepositories.get()
        )
    }

    /**
     * Static entry points for building the factory or calling the provider method without a
     * factory instance.
     */
    companion object {
        /**
         * JvmStatic exposes the method as a static on the class, so Java callers need not go
         * through Companion.
         */
        @JvmStatic
        fun create(
            module: AppSettingsModule,
            getCountryInfoUseCase: Provider<GetCountryInfoUseCase>,
            appSettingsStorage: Provider<AppSettingsStorage>,
            fcmToken: Provider<FCMToken>,
            countriesStorage: Provider<CountriesStorage>,
            getCurrentAddress: Provider<GetCurrentAddressUseCase>,
            userDataStorage: Provider<UserDataStorage>,
            getAddresses: Provider<GetAddresses>,
            context: Provider<Context>,
            crashLogger: Provider<CrashLogger>,
            checkVersion: Provider<CheckVersionUseCase>,
            makeAddressDefault: Provider<MakeAddressDefault>,
            verticalsRepositories: Provider<VerticalsRepositories>
        ): AppSettingsModule_ProvideAppSettingsServiceFactory {
            // Only bundles the module and Providers into a new factory. No Provider is resolved
            // until get() is called.
            return AppSettingsModule_ProvideAppSettingsServiceFactory(
                module,
                getCountryInfoUseCase,
                appSettingsStorage,
                fcmToken,
                countriesStorage,
                getCurrentAddress,
                userDataStorage,
                getAddresses,
                context,
                crashLogger,
                checkVersion,
                makeAddressDefault,
                verticalsRepositories
            )
        }

        /**
         * Takes already-resolved instances, so it can run without Providers; get() delegates here
         * after resolving them.
         */
        @JvmStatic
        fun provideAppSettingsService(
            module: AppSettingsModule,
            getCountryInfoUseCase: GetCountryInfoUseCase,
            appSettingsStorage: AppSettingsStorage,
            fcmToken: FCMToken,
            countriesStorage: CountriesStorage,
            getCurrentAddress: GetCurrentAddressUseCase,
            userDataStorage: UserDataStorage,
            getAddresses: GetAddresses,
            context: Context,
            crashLogger: CrashLogger,
            checkVersion: CheckVersionUseCase,
            makeAddressDefault: MakeAddressDefault,
            verticalsRepositories: VerticalsRepositories
        ): AppSettingsService {
            // checkNotNull returns the module's result unchanged when it is present. If the module
            // yields null, it throws a NullPointerException carrying this message instead of
            // passing null into the graph.
            return Preconditions.checkNotNull(
                module.provideAppSettingsService(
                    getCountryInfoUseCase,
                    appSettingsStorage,
                    fcmToken,
                    countriesStorage,
                    getCurrentAddress,
                    userDataStorage,
                    getAddresses,
                    context,
                    crashLogger,
                    checkVersion,
                    makeAddressDefault,
                    verticalsRepositories
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

/*
 * Places the settings setup service in dependency injection. Anvil contributes this Dagger module
 * to the ActivityScope graph. Its single provider builds AppSettingsServiceImpl from twelve
 * injected collaborators and hands it out only through the AppSettingsService interface, so
 * callers never see the implementation type.
 */
package com.cylelio.appsettingsservices.di

import android.content.Context
import com.velrivex.verticals.VerticalsRepositories
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.appsettingsservices.AppSettingsServiceImpl
import com.cylelio.appupdateservices.domain.CheckVersionUseCase
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.FCMToken
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.lorsanex.crashlytics.CrashLogger
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class AppSettingsModule {

    /**
     * The method carries the DaggerActivityScope annotation, the same one as the module class.
     * Callers depend on the interface, so the implementation can change here without touching
     * them.
     */
    @Provides
    @DaggerActivityScope
    fun provideAppSettingsService(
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
        // Arguments are passed by position, so their order must follow AppSettingsServiceImpl's
        // constructor parameters. A new dependency needs a parameter here and a matching slot in
        // the call.
        return AppSettingsServiceImpl(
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
}

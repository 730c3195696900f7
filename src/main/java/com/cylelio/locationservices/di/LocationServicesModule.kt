/*
 * Wires the location features of an activity-scoped Dagger graph: a Retrofit-built GeocodingApi
 * feeds LocationGeoCoder, which with the fused location client feeds LocationFinder, and both plus
 * the API back LocationRepoImpl. Every use case here takes that one LocationRepo, and
 * CheckLocationExpiry stacks GetCurrentAddressUseCase on top with address lookup, user storage and
 * a named preferences file. Each binding carries @DaggerActivityScope, so one instance is shared
 * for the life of the component and downstream objects all see the same repo and clients.
 */
package com.cylelio.locationservices.di

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.locationservices.data.GeocodingApi
import com.cylelio.locationservices.data.LocationFinder
import com.cylelio.locationservices.data.LocationGeoCoder
import com.cylelio.locationservices.data.LocationRepoImpl
import com.cylelio.locationservices.domain.CheckLocationExpiry
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.lorsanex.crashlytics.CrashLogger

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

/**
 * Anvil merges this object into whichever component is built for ActivityScope, so these bindings
 * need no manual include, and declaring it an object lets the providers be called statically.
 */
@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
object LocationServicesModule {

    /**
     * The "location" qualifier keeps this preferences binding apart from any other
     * SharedPreferences in the graph, and a consumer must ask with the same qualifier, as
     * provideCheckLocationExpiry does. Android hands back one shared instance per file name in a
     * process, so other code opening "circle_app" reads the same data.
     */
    @DaggerActivityScope
    @Provides
    @Named("location")
    fun provideShared(context: Context): SharedPreferences = context.getSharedPreferences("circle_app", Context.MODE_PRIVATE)


    /**
     * Needs a Context binding from the enclosing component, as do the geocoder, Places and expiry
     * providers.
     */
    @DaggerActivityScope
    @Provides
    fun provideFusedLocationClient(context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The return type is inferred, so the graph binds the concrete Geocoder class.
     */
    @DaggerActivityScope
    @Provides
    fun provideGeoCoder(context: Context) = Geocoder(context)

    /**
     * Retrofit turns the GeocodingApi interface into a working client, so the Retrofit instance
     * must come from a parent binding with its base URL and converters set.
     */
    @DaggerActivityScope
    @Provides
    fun provideApi(retrofit: Retrofit): GeocodingApi = retrofit.create(GeocodingApi::class.java)

    /**
     * Holds the only construction of LocationGeoCoder, and LocationFinder and the repo both
     * receive this single scoped instance.
     */
    @DaggerActivityScope
    @Provides
    fun provideGeoCoderWrapper(
        api: GeocodingApi,
        crashLogger: CrashLogger,
        context: Context,
        appSettingsStorage: AppSettingsStorage
    ): LocationGeoCoder =
        LocationGeoCoder(geocodingApi = api, context = context, crashLogger = crashLogger,appSettingsStorage = appSettingsStorage)

    /**
     * The inferred return type means callers inject LocationFinder by its class.
     */
    @DaggerActivityScope
    @Provides
    fun provideLocationFinder(
        fusedLocationProviderClient: FusedLocationProviderClient,
        locationGeoCoder: LocationGeoCoder
    ) =
        LocationFinder(fusedLocationProviderClient, locationGeoCoder)

    /**
     * Binds the LocationRepo interface to LocationRepoImpl, so every use case below depends only
     * on the interface and the repo can be swapped here alone.
     */
    @DaggerActivityScope
    @Provides
    fun provideLocationRepo(
        locationGeoCoder: LocationGeoCoder,
        locationFinder: LocationFinder,
        geocodingApi: GeocodingApi
    ): LocationRepo = LocationRepoImpl(
        goeCoderLocation = locationGeoCoder,
        locationFinder = locationFinder,
        geocodingApi = geocodingApi
    )

    /**
     * The three use-case providers below differ only in the class they wrap around the same
     * LocationRepo.
     */
    @DaggerActivityScope
    @Provides
    fun provideAddressUseCase(locationRepo: LocationRepo) = GetAddressUseCase(locationRepo)

    @DaggerActivityScope
    @Provides
    fun provideFetchCurrentAddressCase(locationRepo: LocationRepo) =
        GetCurrentAddressUseCase(locationRepo)

    @DaggerActivityScope
    @Provides
    fun provideGetCurrentLocationUseCase(locationRepo: LocationRepo) =
        GetCurrentLocationUseCase(locationRepo)

    @DaggerActivityScope
    @Provides
    fun provideCheckLocationSettingsUseCase(
        locationRepo: LocationRepo,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ): CheckLocationSettingsUseCase =
        CheckLocationSettingsUseCase(
            locationRepo = locationRepo,
            appCoroutineDispatchers = appCoroutineDispatchers
        )

    /**
     * Places.createClient throws if the Places SDK has not been initialized first, so
     * initialization must happen before this binding is first requested.
     */
    @DaggerActivityScope
    @Provides
    fun providePlacesClient(
        context: Context
    ): PlacesClient {
        return Places.createClient(context)
    }

    /**
     * Pulls in GetAddresses and UserDataStorage from outside this module, so the component must
     * offer those bindings or it will not build.
     */
    @DaggerActivityScope
    @Provides
    fun provideCheckLocationExpiry(
        getCurrentAddressUseCase: GetCurrentAddressUseCase,
        @Named("location") sharedPreferences: SharedPreferences,
        getAddresses: GetAddresses,
        userDataStorage: UserDataStorage,
        appCoroutineDispatchers: AppCoroutineDispatchers,
        context: Context
    ): CheckLocationExpiry =
        CheckLocationExpiry(
            currentAddressUseCase = getCurrentAddressUseCase,
            getAddresses = getAddresses,
            context = context,
            userDataStorage = userDataStorage,
            appCoroutineDispatchers = appCoroutineDispatchers,
            sharedPreferences = sharedPreferences
        )


}

package com.cylelio.db.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.countries.CountriesStorageImpl
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.local.RecentSearchesDAO
import com.cylelio.db.local.TokenDAO
import com.cylelio.db.recentsearches.LocalRecentSearchStore
import com.cylelio.db.recentsearches.RecentSearchStore
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.scopes.AppScope
import com.lorsanex.crashlytics.CrashLogger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Module responsible for creating dependencies related to Storage.
 */
@Module
@Singleton
@ContributesTo(AppScope::class)
class DBModule {

    /**
     * One private "circle_app" file backs both AppSettingsStorage and CountriesStorage; renaming
     * it drops every saved setting and country list.
     */
    @Provides
    @Singleton
    fun provideShared(context: Context): SharedPreferences =
        context.getSharedPreferences("circle_app", Context.MODE_PRIVATE)

    /**
     * Creates an singleton instance of [CircleDataBase]
     */
    @Provides
    @Singleton
    fun providesAppDatabase(context: Context): CircleDataBase =
        Room.databaseBuilder(context, CircleDataBase::class.java, "circle_db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Creates the [TokenDAO] needed to access token data from db.
     */
    @Provides
    @Singleton
    fun providesTokenDao(database: CircleDataBase): TokenDAO = database.tokenDao()

    /**
     * Provides the [RecentSearchesDAO] needed to access recent searches from db.
     */
    @Provides
    @Singleton
    fun recentSearchDao(database: CircleDataBase): RecentSearchesDAO = database.recentSearchDao()

    /**
     * Creates and returns an instance of [AppSettingsStorage]
     */
    @Provides
    @Singleton
    fun provideCircleSharedPref(circlePreference: SharedPreferences): AppSettingsStorage =
        AppSettingStorageImpl(circlePreference)

    /**
     * Creates an instance of [UserDataStorage] needed to store and access user data.
     */
    @Provides
    @Singleton
    fun provideUserDataStorage(
        tokenDAO: TokenDAO,
        appSettingsStorage: AppSettingsStorage
    ): UserDataStorage = UserDataStorageImpl(tokenDAO, appSettingsStorage)

    /**
     * Shares the preferences file with AppSettingsStorage, so keys used in either class must stay
     * distinct. Read failures are reported through crashLogger rather than thrown.
     */
    @Provides
    @Singleton
    fun provideCountriesStorage(
        sharedPreferences: SharedPreferences,
        crashLogger: CrashLogger
    ): CountriesStorage = CountriesStorageImpl(sharedPreferences, crashLogger)

    /**
     * Recent searches live in Room; fallbackToDestructiveMigration wipes them, along with tokens,
     * whenever the schema version changes without a migration.
     */
    @Provides
    @Singleton
    fun provideRecentSearchStore(recentSearchesDAO: RecentSearchesDAO): RecentSearchStore =
        LocalRecentSearchStore(recentSearchesDAO)
}

/*
 * Supplies a UserDataStorage. get() resolves a TokenDAO and an AppSettingsStorage from their
 * providers, then hands both with the DBModule to provideUserDataStorage. That method delegates to
 * DBModule.provideUserDataStorage and rejects a null result.
 */
package com.cylelio.db.di

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.local.TokenDAO
import com.cylelio.db.repo.UserDataStorage
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DBModule_ProvideUserDataStorageFactory(private val module: DBModule,
    private val tokenDAO: Provider<TokenDAO>,
    private val appSettingsStorage: Provider<AppSettingsStorage>) : Factory<UserDataStorage> {
    override fun `get`(): UserDataStorage = provideUserDataStorage(module,
            tokenDAO.`get`(), appSettingsStorage.`get`())

    public companion object {
        // Only wraps the module and providers. Nothing is resolved until get() is called.
        @JvmStatic
        public fun create(
            module: DBModule,
            tokenDAO: Provider<TokenDAO>,
            appSettingsStorage: Provider<AppSettingsStorage>
        ): DBModule_ProvideUserDataStorageFactory = DBModule_ProvideUserDataStorageFactory(module,
                tokenDAO, appSettingsStorage)

        // checkNotNull throws with the given message if the module returns null, so callers never
        // receive a null UserDataStorage.
        @JvmStatic
        public fun provideUserDataStorage(
            module: DBModule,
            tokenDAO: TokenDAO,
            appSettingsStorage: AppSettingsStorage
        ): UserDataStorage = Preconditions.checkNotNull(module.provideUserDataStorage(tokenDAO,
                appSettingsStorage),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}

/*
 * Keeps the login token in the token DAO and clears the related session values in app settings on
 * logout, or when no token is found.
 */
package com.cylelio.db.repo

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.entities.TokenEntity
import com.cylelio.db.local.TokenDAO

class UserDataStorageImpl(
    private val tokenDAO: TokenDAO,
    private val appSettingStorageImpl: AppSettingsStorage
) : UserDataStorage {

    override fun saveTokenToDataBase(tokenEntity: TokenEntity) {
        tokenDAO.insert(tokenEntity)
    }

    override fun getTokenFromDataBase(): TokenEntity? {
        // Takes the first row the DAO returns; an empty result gives null.
        return tokenDAO.getCurrentUser().getOrNull(0)
    }

    override fun logoutUser() {
        tokenDAO.deleteCurrentUser()
        appSettingStorageImpl.saveGuestUserSession(null)
        appSettingStorageImpl.saveSessionID(null)
    }

    override fun isLoggedIn(): Boolean {
        return if (getTokenFromDataBase() != null) {
            true
        } else {
            // A missing token also clears the saved session ID, so this check has a side effect.
            appSettingStorageImpl.saveSessionID(null)
            false
        }
    }
}

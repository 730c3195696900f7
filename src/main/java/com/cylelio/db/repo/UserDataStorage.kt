/*
 * Contract for saving, reading and clearing the stored login token and checking login state.
 */
package com.cylelio.db.repo

import com.cylelio.db.entities.TokenEntity

interface UserDataStorage {

    fun saveTokenToDataBase(tokenEntity: TokenEntity)

    fun getTokenFromDataBase(): TokenEntity?

    fun logoutUser()

    fun isLoggedIn(): Boolean
}

/*
 * Declares the settings store callers use for language, session, country, currency, live chat,
 * notifications, Google key and chat link, each as a paired save and read.
 */
package com.cylelio.db.appsettings

import com.cylelio.models.verticals.GoogleKey

interface AppSettingsStorage {
    fun isLanguageAvailable(): Boolean

    val language: AppSettingsLanguageCode

    fun saveLanguage(code: AppSettingsLanguageCode)

    fun saveCountryId(cid: String)

    fun getCountryId(): String

    /**
     * Accepts null, and getSessionId is the only getter here that may return null.
     */
    fun saveSessionID(sessionId: String?)

    fun getSessionId(): String?

    val currentCurrency: String

    fun saveCurrentCurrency(currency: String)

    fun getLiveChatDepartment(): String

    fun saveLiveChatDepartment(department: String)

    fun getLiveChatAppId(): String

    fun saveLiveChatAppId(chatAppId: String)

    fun saveCountryCode(code: String)

    fun getCountryCode(): String

    fun saveEnableNotification(enable: Boolean)

    fun getEnableNotification(): Boolean

    fun saveGuestUserSession(guestUserSession: String?)

    fun getGuestUserSession(): String

    fun setGoogleKey(googleKey: GoogleKey)

    fun getGoogleKey(): GoogleKey

    fun saveChatLink(link: String)

    fun getChatLink(): String
}

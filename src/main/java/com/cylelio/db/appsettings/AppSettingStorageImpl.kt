/*
 * Persists and reads app settings, one key each, in the given SharedPreferences, and each getter
 * falls back to a fixed default when its key is missing. Writes use apply(), so they return at
 * once and reach disk in the background, while later reads through the same preferences already
 * see the new value.
 */
package com.cylelio.db.appsettings

import android.content.SharedPreferences
import com.cylelio.models.verticals.GoogleKey

/**
 * this class saves app settings in shared preferences, like
 *  current session
 *  user language
 *  country and currency
 */

class AppSettingStorageImpl(private val circlePreference: SharedPreferences) : AppSettingsStorage {

    companion object {
        /**
         * Held in memory only and shared by all instances; no method of this class reads or writes
         * it.
         */
        var lastLogInDate: String? = null
        const val PREF_LANG = "LANGUAGE"
        const val SESSION_ID = "SESSION_ID"
        const val COUNTRY_ID = "COUNTRY_ID"
        const val CURRENCY_CODE = "CURRENCY_CODE"
        const val LIVE_CHAT_DEPARTMENT_CODE = "LIVE_CHAT_DEPARTMENT_CODE"
        const val LIVE_CHAT_APP_CODE = "LIVE_CHAT_APP_CODE"
        const val COUNTRY_CODE = "COUNTRY_CODE"
        const val GUEST_USER_SESSION = "GUEST_SESSION_ID"
        const val ENABLE_NOTIFICATION = "ENABLE_NOTIFICATION"
        const val GOOGLE_KEY = "GOOGLE_KEY"
        const val CHAT_LINK = "CHAT_LINK"
    }


    /**
     * Passing null removes the key, after which getGuestUserSession returns an empty string.
     */
    override fun saveGuestUserSession(guestUserSession: String?) {
        circlePreference.edit().putString(GUEST_USER_SESSION, guestUserSession).apply()
    }

    override fun getGuestUserSession(): String {
        return circlePreference.getString(GUEST_USER_SESSION, "") ?: ""
    }

    /**
     * A missing key reads as the empty default, so this is false until saveLanguage has stored a
     * code.
     */
    override fun isLanguageAvailable(): Boolean {
        return circlePreference.getString(PREF_LANG, "") != ""
    }

    /**
     * Falls back to Arabic when nothing is saved; a stored code other than en or ar makes from()
     * throw.
     */
    override val language: AppSettingsLanguageCode
        get() = AppSettingsLanguageCode.from(
            circlePreference.getString(PREF_LANG, AppSettingsLanguageCode.AR.code) ?: AppSettingsLanguageCode.AR.code
        )

    override fun saveLanguage(code: AppSettingsLanguageCode) {
        // Inside this block the bare apply() resolves to the editor's own apply, which commits the
        // put.
        circlePreference.edit().apply {
            putString(PREF_LANG, code.code)
            apply()
        }
    }

    override fun saveCountryId(cid: String) {
        circlePreference.edit().putString(COUNTRY_ID, cid).apply()
    }

    override fun getCountryId(): String {
        return circlePreference.getString(COUNTRY_ID, "1") ?: "1"
    }

    override fun saveSessionID(sessionId: String?) {
        circlePreference.edit().putString(SESSION_ID, sessionId).apply()
    }

    override fun getSessionId(): String? {
        return circlePreference.getString(SESSION_ID, null)
    }

    override val currentCurrency: String
        get() = circlePreference.getString(CURRENCY_CODE, "KD") ?: "KD"

    override fun saveCurrentCurrency(currency: String) {
        circlePreference.edit().putString(CURRENCY_CODE, currency).apply()
    }

    override fun getLiveChatDepartment(): String {
        return circlePreference.getString(LIVE_CHAT_DEPARTMENT_CODE, "KUWAIT_CONSUMER") ?: "KUWAIT_CONSUMER"
    }

    override fun saveLiveChatDepartment(department: String) {
        circlePreference.edit().putString(LIVE_CHAT_DEPARTMENT_CODE, department).apply()
    }

    override fun getLiveChatAppId(): String {
        return circlePreference.getString(LIVE_CHAT_APP_CODE, "YOUR_LIVE_CHAT_APP_ID")
            ?: "YOUR_LIVE_CHAT_APP_ID"
    }

    override fun saveLiveChatAppId(chatAppId: String) {
        circlePreference.edit().putString(LIVE_CHAT_APP_CODE, chatAppId).apply()
    }

    override fun saveCountryCode(code: String) {
        circlePreference.edit().putString(COUNTRY_CODE, code).apply()
    }

    override fun getCountryCode(): String {
        return circlePreference.getString(COUNTRY_CODE, "+965") ?: "+965"
    }

    override fun saveEnableNotification(enable: Boolean) {
        circlePreference.edit().putBoolean(ENABLE_NOTIFICATION, enable).apply()
    }

    /**
     * Notifications count as enabled until a false value is saved.
     */
    override fun getEnableNotification(): Boolean = circlePreference.getBoolean(ENABLE_NOTIFICATION, true)

    /**
     * Stores the enum constant's name so getGoogleKey can turn it back with valueOf.
     */
    override fun setGoogleKey(googleKey: GoogleKey) {
        circlePreference.edit().putString(GOOGLE_KEY, googleKey.name).apply()
    }

    override fun getGoogleKey(): GoogleKey {
        // If the stored name matches no constant, valueOf throws, runCatching turns that into null
        // and the result is PRIMARY; a missing key also yields PRIMARY.
        return runCatching {
            GoogleKey.valueOf(
                circlePreference.getString(GOOGLE_KEY, GoogleKey.PRIMARY.name) ?: GoogleKey.PRIMARY.name
            )
        }.getOrNull() ?: GoogleKey.PRIMARY
    }

    override fun saveChatLink(link: String) {
        circlePreference.edit().putString(CHAT_LINK, link).apply()
    }

    override fun getChatLink(): String {
        return circlePreference.getString(CHAT_LINK, "") ?: ""
    }
}

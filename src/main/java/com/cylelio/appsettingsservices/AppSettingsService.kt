/*
 * Declares one suspending setup call whose outcome is reported as a SettingResult.
 */
package com.cylelio.appsettingsservices

interface AppSettingsService {
    suspend fun setup(): SettingResult
}

/*
 * Closed set of setup outcomes: success, failure, or a forced update that carries the version
 * status.
 */
package com.cylelio.appsettingsservices

import com.cylelio.models.update.VersionStatus

sealed interface SettingResult {
    data object Success : SettingResult
    data object Failed : SettingResult

    data class ForceUpdate(
        val appVersionStatus: VersionStatus,
    ) : SettingResult
}

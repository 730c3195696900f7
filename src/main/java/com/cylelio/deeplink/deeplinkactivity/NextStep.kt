/*
 * Closed set of outcomes: force an update with its version status, handle the deeplink, or open
 * the map.
 */
package com.cylelio.deeplink.deeplinkactivity

import com.cylelio.models.update.VersionStatus

sealed interface NextStep {
  data class ForceUpdate(val versionStatus: VersionStatus) : NextStep
  data object HandleDeeplLink : NextStep
  data object OpenMap : NextStep
}

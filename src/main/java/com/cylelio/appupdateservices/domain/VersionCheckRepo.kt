/*
 * Contract for checking a version code and reporting its update status.
 */
package com.cylelio.appupdateservices.domain

import com.cylelio.models.update.VersionStatus

interface VersionCheckRepo {

    suspend fun checkVersion(versionCode: String): VersionStatus

}

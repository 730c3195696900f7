/*
 * Passes a version code straight to the repository and returns its status.
 */
package com.cylelio.appupdateservices.domain

class CheckVersionUseCase(private val repo: VersionCheckRepo) {

    suspend fun execute(versionCode: String) = repo.checkVersion(versionCode)

}

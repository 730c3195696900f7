/*
 * Each call asks the package manager for this app's own package info, with flags 0.
 */
package com.cylelio.common

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Reads the installed app's version from the package manager.
 */
object VersionHelper {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * PackageInfoCompat gives the long version code, whatever the platform level.
     */
    fun getVersionNumber(context: Context): String =
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toString()
}

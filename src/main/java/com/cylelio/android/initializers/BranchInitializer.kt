/*
 * Starts the Branch SDK when the app starts, as one of the app initializers collected into a set.
 */
package com.cylelio.android.initializers

import android.app.Application

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope

import io.branch.referral.Branch

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ContributesMultibinding(
    scope = AppScope::class
)
/**
 * ContributesMultibinding adds this class to the AppInitializer set bound in AppScope.
 */
class BranchInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        // Enable logging for debugging
        Branch.enableLogging()

        // Branch object initialization
        Branch.getAutoInstance(application)
    }
}

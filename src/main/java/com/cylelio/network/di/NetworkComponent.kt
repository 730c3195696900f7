/*
 * Through Anvil, this interface is merged into the AppScope component, so any holder of that
 * component can pull the scheduler provider, Retrofit and crash logger.
 */
package com.cylelio.network.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.network.scheduler.BaseSchedulerProvider
import com.cylelio.scopes.AppScope
import com.lorsanex.crashlytics.CrashLogger
import javax.inject.Singleton
import retrofit2.Retrofit

@ContributesTo(AppScope::class)
@Singleton
interface NetworkComponent {
    fun baseSchedulerProvider(): BaseSchedulerProvider
    fun retrofit(): Retrofit
    fun crashLogger(): CrashLogger
}

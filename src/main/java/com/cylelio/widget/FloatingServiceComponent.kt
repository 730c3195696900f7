/*
 * Lets the AppScope graph inject dependencies into a FloatingViewService instance through inject.
 */
package com.cylelio.widget

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.AppScope
import javax.inject.Singleton

@ContributesTo(AppScope::class)
@Singleton
interface FloatingServiceComponent {
    fun inject(service: FloatingViewService)
}

/*
 * Contributes to the activity-scoped component, through Anvil, accessors for the view model
 * factory and the live chat manager.
 */
package com.velrivex.verificationpresentation.di

import com.velrivex.verificationpresentation.VerificationFlowActivity
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.ViewModelFactory
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface VerificationFlowComponents {
    fun viewModelFactory(): ViewModelFactory
    fun livechatManager(): LiveChatManager
    /**
     * Fills the activity's injectable members from this same graph.
     */
    fun inject(activity: VerificationFlowActivity)
}

/*
 * Anvil merges this interface into the ActivityScope graph, so code holding that component can
 * fetch the LiveChatManager and ViewModelFactory it provides.
 */
package com.cylelio.myaccountpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.ViewModelFactory
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface ProfileComponent {
    fun livechatManager(): LiveChatManager
    fun viewModelFactory(): ViewModelFactory
}

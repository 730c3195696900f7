/*
 * Lets Anvil merge an injection entry point for one activity into the activity-scoped Dagger
 * graph.
 */
package com.cylelio.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.livechatqueue.LiveChatQueuePositionActivity
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(scope = ActivityScope::class)
@DaggerActivityScope
interface LiveChatComponent {
    /**
     * Call this before the activity reads any of its injected members.
     */
    fun inject(activity: LiveChatQueuePositionActivity)
}

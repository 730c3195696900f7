/*
 * Declares a Dagger component that Anvil contributes to the activity scope. It gives
 * OrderDetailsActivity and TrackOrderActivity member injection and exposes LiveChatManager to
 * callers that are not injected.
 */
package com.cylelio.trackorderpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.trackorderpresentation.OrderDetailsActivity
import com.cylelio.trackorderpresentation.TrackOrderActivity

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface TrackOrderPresentationComponent {

    fun inject(trackOrderActivity: OrderDetailsActivity)

    fun inject(trackOrderActivity: TrackOrderActivity)

    fun livechatManager(): LiveChatManager

}

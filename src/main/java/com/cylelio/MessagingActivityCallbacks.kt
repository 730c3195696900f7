package com.cylelio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cylelio.widget.FloatingViewService
import zendesk.classic.messaging.MessagingActivity

/**
 * While the chat's messaging screen is in front, the floating chat bubble is taken down (the
 * connection stays open), as the queue screen does when it opens.
 */
class MessagingActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity is MessagingActivity) {
            FloatingViewService.stop(activity, false)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/*
 * Runs live chat from the account screen's Contact support entry through the queue screen, the
 * messaging screen and the floating bubble. The test drives the agent's side through the chat
 * provider of Chat.INSTANCE. A guest fills the offline form and is queued. A signed-in user
 * reaches the queue with no form, minimizes it to the bubble, sees the agent's name appear there,
 * and taps back through the queue to messaging. Each test ends its chat with endChat, and reset
 * clears LiveChatViewModel's cached visitor info, so neither a chat nor a visitor carries into the
 * next test.
 */
package com.cylelio.livechatqueue

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cylelio.android.start.AppStart
import com.cylelio.livechatuicomponents.R
import com.cylelio.widget.FloatingViewService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import zendesk.chat.Chat
import zendesk.classic.messaging.MessagingActivity

/** Live chat from the account screen's support link, through the chat stand-in, where the test plays the agent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveChatJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() {
        // The cached visitor info lives in a static field that outlives each test, so it is
        // cleared here along with AppStart's reset.
        LiveChatViewModel.cachedVisitorInfo = null
        AppStart.reset()
    }

    /** From home: Account, then Contact support; answers the queue screen. */
    private fun contactSupport(): LiveChatQueuePositionActivity {
        val home = AppStart.home()
        AppStart.click(home, "Account")
        // The screen's texts serve as the assertion message, showing what was there if the entry
        // never appears.
        assertTrue(AppStart.texts(home).toString(), AppStart.waitForText(home, "Contact support"))
        AppStart.click(home, "Contact support")
        return AppStart.nextOf(LiveChatQueuePositionActivity::class.java)
    }

    /** The visitor ends the chat from the messaging screen's menu, so the chat service has none for the next test. */
    private fun endChat(messaging: Activity) {
        val found = ArrayList<View>()
        // Finds the end-chat control by its content description; single() fails if none or several
        // match.
        messaging.window.decorView.findViewsWithText(found, "end chat", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        AppStart.idle()
    }

    @Test
    fun aGuestLeavesHerDetailsWaitsInTheQueueAndChatsWithTheAgent() {
        val queue = contactSupport()

        // No agent yet and no details of a guest: the offline form first.
        assertTrue(AppStart.waitUntil {
            (queue.supportFragmentManager.findFragmentByTag("LiveChatOfflineFormDialog") as DialogFragment?)?.view != null
        })
        // The dialog is found by its tag; requireView succeeds here because the wait above has
        // already seen its view.
        val form = (queue.supportFragmentManager.findFragmentByTag("LiveChatOfflineFormDialog") as DialogFragment).requireView()
        form.findViewById<EditText>(R.id.edit_name)!!.setText("Huda Guest")
        form.findViewById<EditText>(R.id.edit_email)!!.setText("huda@example.com")
        form.findViewById<EditText>(R.id.edit_mobile)!!.setText("55500002")
        // Sending the form with name, email and mobile must put the guest in the queue.
        form.findViewById<View>(R.id.btn_send_offline_form)!!.performClick()

        assertTrue(AppStart.texts(queue).toString(), AppStart.waitForText(queue, "You are number 1 in the queue"))

        // agentTyping from the chat provider plays the agent joining, after which the messaging
        // screen must open.
        Chat.INSTANCE.providers()!!.chatProvider().agentTyping("Mona")
        val messaging = AppStart.nextOf(MessagingActivity::class.java)
        assertTrue(AppStart.texts(messaging).toString(), AppStart.waitForText(messaging, "Mona"))
        // The guest's name from the form must appear on the messaging screen.
        assertTrue(AppStart.texts(messaging).any { it.contains("Huda Guest") })
        endChat(messaging)
    }

    @Test
    fun theMinimizedChatFloatsAsABubbleThatNamesTheAgentAndReopensTheQueue() {
        AppStart.signIn()
        val queue = contactSupport()
        assertTrue(AppStart.texts(queue).toString(), AppStart.waitForText(queue, "You are number 1 in the queue"))

        // Overlay drawing is allowed first, so minimizing starts the bubble service.
        ShadowSettings.setCanDrawOverlays(true)
        queue.findViewById<View>(R.id.btn_minimize)!!.performClick()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Skips any other services started earlier and takes the first one aimed at
        // FloatingViewService.
        val started = generateSequence { application.nextStartedService }
            .first { it.component?.className == FloatingViewService::class.java.name }
        // The shadow only records the start, so the service is built and created from that intent
        // by hand.
        val service = Robolectric.buildService(FloatingViewService::class.java, started).create().get()
        // The bubble is the last view the service added to its window manager.
        val bubble = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views.last()
        val agentName = bubble.findViewById<TextView>(R.id.tv_agent_name)!!
        // Before an agent joins, the bubble keeps the name hidden.
        assertEquals(View.GONE, agentName.visibility)

        Chat.INSTANCE.providers()!!.chatProvider().agentTyping("Mona")
        // Polls until the bubble's name view is visible and reads Mona.
        assertTrue(AppStart.waitUntil { agentName.visibility == View.VISIBLE && agentName.text.toString() == "Mona" })

        // A tap (a touch that barely moves) opens the queue screen again, which hands the chat under way to messaging.
        val root = bubble.findViewById<View>(R.id.root_container)!!
        // Down at (5, 5), then up 50 ms later at (7, 6): a movement of 2 and 1 pixels.
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 7f, 6f, 0))
        // The queue screen opens first and hands on to messaging, where the chat is then ended.
        AppStart.nextOf(LiveChatQueuePositionActivity::class.java)
        endChat(AppStart.nextOf(MessagingActivity::class.java))
        // Ends the bubble service that was built by hand above.
        service.stopSelf()
    }
}

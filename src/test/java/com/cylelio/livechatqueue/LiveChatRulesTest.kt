package com.cylelio.livechatqueue

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.livechatuicomponents.R
import com.cylelio.livechatuicomponents.ZendDeskLiveChatManager
import com.cylelio.scopes.ComponentHolder
import com.cylelio.widget.FloatingServiceComponent
import com.cylelio.widget.FloatingViewService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import zendesk.chat.Chat

/**
 * The live chat's queue rules and its floating bubble, through the chat stand-in, where the test
 * plays the agent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatRulesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, CircleDataBase::class.java)
        .allowMainThreadQueries().build()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    private val userDataStorage = UserDataStorageImpl(db.tokenDao(), settings)
    private val liveChatManager = ZendDeskLiveChatManager(userDataStorage, settings)
    private val floatingServiceComponent = object : FloatingServiceComponent {
        override fun inject(service: FloatingViewService) {
            service.liveChatManager = liveChatManager
        }
    }

    @After
    fun close() {
        ComponentHolder.components.remove(floatingServiceComponent)
        db.close()
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 7f, 6f, 0))
    }

    @Test
    fun aVisitorLeavesTheFormWaitsInTheQueueAndTheBubbleShowsTheAgentWhoAnswers() {
        liveChatManager.init(context)
        val vm = LiveChatViewModel(userDataStorage, liveChatManager)

        // Logged out with no details given yet: the offline form first, then the queue.
        vm.setup()
        assertTrue(vm.openVisitorForm.value)
        vm.sendOfflineForm("Sara", "sara@example.com", "55500001")
        assertEquals(1, vm.queuePlace.value)

        // Minimize: the bubble starts (with the overlay permission) and shows no agent yet.
        ShadowSettings.setCanDrawOverlays(true)
        FloatingViewService.start(context)
        assertEquals(FloatingViewService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        ComponentHolder.components.add(floatingServiceComponent)
        val service = Robolectric.buildService(FloatingViewService::class.java).create().get()
        val bubble = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views.last()
        val agentName = bubble.findViewById<TextView>(R.id.tv_agent_name)!!
        assertEquals(View.GONE, agentName.visibility)

        Chat.INSTANCE.providers()!!.chatProvider().agentTyping("Huda")
        assertEquals("Huda", agentName.text.toString())
        assertEquals(View.VISIBLE, agentName.visibility)

        // The agent typing ends the wait: the messaging screen opens after the connection closes.
        repeat(250) {
            if (vm.openMessageActivity.value) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(vm.openMessageActivity.value)

        // A tap on the bubble opens the queue screen.
        tap(bubble.findViewById<View>(R.id.root_container)!!)
        assertEquals(
            LiveChatQueuePositionActivity::class.java.name,
            shadowOf(context).nextStartedActivity.component!!.className
        )
    }
}

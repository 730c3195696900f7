/*
 * Shows a draggable chat bubble in a system overlay window and labels it with the current chat
 * agent. onCreate injects LiveChatManager, adds the view to the WindowManager, wires the close
 * button and a drag/tap touch handler, then calls observeState, which opens the connection and
 * subscribes to connection and chat-state updates in one ObservationScope. Chat-state updates feed
 * updateAgentName, and onDestroy removes the view and cancels that scope. The companion start and
 * stop methods gate the service on chat session status and overlay permission.
 */
package com.cylelio.widget

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.PixelFormat
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.cardview.widget.CardView
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.visible
import com.cylelio.livechatqueue.LiveChatQueuePositionActivity
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.livechatuicomponents.R
import com.cylelio.scopes.ComponentHolder
import javax.inject.Inject
import kotlin.math.abs
import zendesk.chat.Chat
import zendesk.chat.ChatProvider
import zendesk.chat.ChatSessionStatus
import zendesk.chat.ConnectionProvider
import zendesk.chat.ConnectionStatus
import zendesk.chat.ObservationScope

class FloatingViewService: Service() {

    private var mFloatingView: View ? = null
    private var mWindowManager: WindowManager ? = null
    var initialX: Int = 0
    var initialY: Int = 0
    var initialTouchX: Float = 0f
    var initialTouchY: Float = 0f
    /**
     * Read once when the service is constructed; if providers() returns null, these stay null and
     * observeState subscribes to nothing.
     */
    private val chatProvider: ChatProvider? = Chat.INSTANCE.providers()?.chatProvider()
    private val connectionProvider: ConnectionProvider? = Chat.INSTANCE.providers()?.connectionProvider()
    private val scope = ObservationScope()
    private var chatStateObserved = false

    @Inject
    lateinit var liveChatManager: LiveChatManager

    override fun onBind(intent: Intent) : IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Injection must come before observeState, which reads the lateinit liveChatManager;
        // single throws unless exactly one FloatingServiceComponent is registered.
        ComponentHolder.components
            .filterIsInstance<FloatingServiceComponent>()
            .single().inject(this)

        mFloatingView = LayoutInflater.from(this).inflate(R.layout.chat_count_layout, null)

        // An application overlay window needs overlay permission, which start checks first;
        // FLAG_NOT_FOCUSABLE leaves keyboard focus with the app underneath while the bubble still
        // gets touches.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        // With this gravity, x is measured from the left edge and y from the vertical center, so
        // the bubble starts at the left, 100 px below the middle.
        params.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        params.x  = 0
        params.y  = 100

        //Add the view to the window manager
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager?.run {
            addView(mFloatingView, params)
        }
        mFloatingView?.elevation = 20.0f

        //Set the close button
        (mFloatingView?.findViewById<ImageView>(R.id.close_btn) as ImageView).setOnClickListener {
            stopSelf()
        }

        // Drag the bubble around; a touch that barely moves opens the queue screen
        mFloatingView?.findViewById<CardView>(R.id.root_container)?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    initialX = params.x
                    initialY = params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    val xDiff = (event.rawX - initialTouchX).toInt()
                    val yDiff = (event.rawY - initialTouchY).toInt()
                    // Movement under 10 px on both axes counts as a tap: down at (200, 300) and up
                    // at (205, 307) gives 5 and 7 and opens the queue screen, while up at (230,
                    // 300) gives 30 and counts as a drag.
                    if (abs(xDiff) < 10 && abs(yDiff) < 10) {
                        startActivity(Intent(applicationContext, LiveChatQueuePositionActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK))
                    }
                }
                MotionEvent.ACTION_MOVE -> {

                    // New position is the start position plus the finger's travel: with start x 0
                    // and a touch moving from raw x 200 to 260, the window goes to x 60.
                    params.x = initialX + (event.rawX - initialTouchX).toInt()
                    params.y = initialY + (event.rawY - initialTouchY).toInt()
                    mWindowManager?.updateViewLayout(mFloatingView, params)
                }
            }
            true
        }
        observeState()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFloatingView?.run {
            mWindowManager?.removeView(this)
        }
        scope.cancel()
    }

    private fun observeState() {
        liveChatManager.openConnection()
        // A chat-state observer is added on the first CONNECTED or CONNECTING report. All of them share
        // one scope, so a single cancel ends them.
        connectionProvider?.observeConnectionStatus(scope) {
            if ((it == ConnectionStatus.CONNECTED || it == ConnectionStatus.CONNECTING) && !chatStateObserved) {
                chatStateObserved = true
                // The bubble shows the display name of the last agent in the list; a null state or
                // an empty agent list passes null, which shows the placeholder.
                chatProvider?.observeChatState(scope){ state ->
                    updateAgentName(state?.agents?.lastOrNull()?.displayName)
                }
            }
        }
    }

    private fun updateAgentName(agentName: String?) {
        // Null hides the name and shows the new-chat icon; any name shows the account icon with
        // the name.
        if (agentName == null) {
            mFloatingView?.findViewById<TextView>(R.id.tv_agent_name)?.gone()
            mFloatingView?.findViewById<ImageView>(R.id.img_place_holder)?.visible()
            mFloatingView?.findViewById<ImageView>(R.id.img_place_holder)?.setImageResource(com.cylelio.cui.R.drawable.ic_chat_new)

        } else {
            mFloatingView?.findViewById<ImageView>(R.id.img_place_holder)?.visible()
            mFloatingView?.findViewById<ImageView>(R.id.img_place_holder)?.setImageResource(com.cylelio.cui.R.drawable.ic_account_chat_white)
            mFloatingView?.findViewById<TextView>(R.id.tv_agent_name)?.visible()
        }
        mFloatingView?.findViewById<TextView>(R.id.tv_agent_name)?.text = agentName
    }

    companion object{
        fun start(context: Context) {
            // Any status other than ENDED or ENDING starts the bubble, including null when no
            // provider or chat state is available.
            when (Chat.INSTANCE.providers()?.chatProvider()?.chatState?.chatSessionStatus) {
                ChatSessionStatus.ENDED, ChatSessionStatus.ENDING -> {}
                else -> {
                    // Without overlay permission, the user is sent to the system settings screen
                    // for this package, and the service is not started in this call.
                    if (Settings.canDrawOverlays(context))
                        context.startService(Intent(context, FloatingViewService::class.java))
                    else
                        requestPermission(context)
                }
            }
        }

        private fun requestPermission(context: Context) {
            context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName)))
            Toast.makeText(context, context.getString(com.cylelio.cui.R.string.enable_permission_chat_message), LENGTH_LONG).show()
        }

        fun stop(context: Context, closeTheConnection: Boolean = true) {
            // Without overlay permission nothing happens: the connection is not closed and
            // stopService is not called.
            if (Settings.canDrawOverlays(context)) {
                if (closeTheConnection) {
                    Chat.INSTANCE.providers()?.connectionProvider()?.disconnect()
                }
                context.stopService(Intent(context, FloatingViewService::class.java))
            }
        }
    }
}

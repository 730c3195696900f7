/*
 * Implements LiveChatManager with the Zendesk Chat SDK, holding its state in the shared
 * Chat.INSTANCE. init must register the SDK with the account key and the app id from app settings
 * before the other calls can reach it. openMessageActivity and chat first push provider
 * configuration into the SDK: the department, plus visitor details when a user is logged in. Then
 * openMessageActivity shows the messaging screen, and chat starts the queue-position activity.
 * createIntent builds the same messaging screen as an Intent. openConnection and closeConnection
 * switch the SDK connection on and off.
 */
package com.cylelio.livechatuicomponents

import android.content.Context
import android.content.Intent
import com.squareup.anvil.annotations.ContributesBinding
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.livechatqueue.LiveChatQueuePositionActivity
import com.cylelio.scopes.AppScope
import javax.inject.Inject
import javax.inject.Singleton
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.classic.messaging.MessagingActivity

@ContributesBinding(AppScope::class)
@Singleton
class ZendDeskLiveChatManager @Inject constructor(
    private val userDataStorage: UserDataStorage,
    private val appSettingsStorage: AppSettingsStorage
) : LiveChatManager {
    companion object {
        private const val ACCOUNT_KEY = "YOUR_ZENDESK_ACCOUNT_KEY"
    }

    override fun openMessageActivity(context: Context) {
        // Refreshes the configuration before showing the screen, so the chat uses the current
        // department and login state.
        this.updateUserConfiguration()
        MessagingActivity.builder().withEngines(ChatEngine.engine())
            .withBotLabelStringRes(R.string.circle_bot)
            .withBotAvatarDrawable(R.drawable.ic_circle_logo)
            .withToolbarTitleRes(R.string.live_chat_title)
            .show(context, getConfiguration())
    }

    override fun chat(context: Context) {
        this.updateUserConfiguration()
        context.startActivity(Intent(context, LiveChatQueuePositionActivity::class.java))
    }

    /**
     * Uses the same builder as openMessageActivity but skips updateUserConfiguration, so the SDK
     * keeps the configuration it was last given.
     */
    override fun createIntent(context: Context): Intent {
        return MessagingActivity.builder().withEngines(ChatEngine.engine())
            .withBotLabelStringRes(R.string.circle_bot)
            .withBotAvatarDrawable(R.drawable.ic_circle_logo)
            .withToolbarTitleRes(R.string.live_chat_title)
            .intent(context, getConfiguration())
    }

    override fun init(context: Context) {
        Chat.INSTANCE.init(context, ACCOUNT_KEY, appSettingsStorage.getLiveChatAppId())
    }

    /**
     * Replaces the SDK providers configuration on every call.
     */
    private fun updateUserConfiguration() {
        val builder = ChatProvidersConfiguration.builder()
            .withDepartment(appSettingsStorage.getLiveChatDepartment())
        // When no one is logged in, the configuration carries only the department.
        if (userDataStorage.isLoggedIn()) {
            builder.withVisitorInfo(buildVisitorInfo())
        }
        Chat.INSTANCE.setChatProvidersConfiguration(builder.build())
    }

    private fun buildVisitorInfo(): VisitorInfo {
        // Each field reads the stored token again. With no token, name, email and phone are null.
        val name = userDataStorage.getTokenFromDataBase()?.fullName
        val email = userDataStorage.getTokenFromDataBase()?.email
        val phone = userDataStorage.getTokenFromDataBase()?.mobile

        val visitorInfo = VisitorInfo.builder()
            .withPhoneNumber(phone)
            .withEmail(email)
            .withName(name)
            .withName(name)
            .build()
        return visitorInfo
    }

    /**
     * Builds a new configuration on each call: no pre-chat form, End Chat as the only menu action
     * and no transcript.
     */
    private fun getConfiguration(): ChatConfiguration {
        val builder = ChatConfiguration.builder()
        builder.withPreChatFormEnabled(false)
        builder.withChatMenuActions(ChatMenuAction.END_CHAT)
        builder.withTranscriptEnabled(false)
        return builder.build()
    }

    override fun openConnection() {
        // The safe calls skip connecting when the SDK returns no providers, for example when init
        // has not run.
        Chat.INSTANCE.providers()?.connectionProvider()?.connect()
    }

    override fun closeConnection() {
        Chat.INSTANCE.providers()?.connectionProvider()?.disconnect()
    }

}

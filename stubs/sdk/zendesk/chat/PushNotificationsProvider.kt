// Stand-in for the push part of the Zendesk Chat SDK (zendesk.chat), which no registry serves. The stand-in chat
// service (see Chat.kt) keeps the push token it is given and sends no pushes, so no push is its own.
package zendesk.chat

class PushNotificationsProvider internal constructor() {
    internal var pushToken: String? = null
        private set

    fun registerPushToken(pushToken: String) {
        this.pushToken = pushToken
    }

    fun processPushNotification(data: Map<String, String>): PushData? = null
}

class PushData internal constructor(val author: String?, val message: String?)

// Stand-in for the visitor part of the Zendesk Chat SDK (zendesk.chat), which no registry serves: keeps the visitor's
// details in the stand-in chat service (see Chat.kt).
package zendesk.chat

import com.zendesk.service.ZendeskCallback

class ProfileProvider internal constructor() {
    internal var visitorInfo: VisitorInfo? = null
        private set

    fun setVisitorInfo(visitorInfo: VisitorInfo, callback: ZendeskCallback<Void>?) {
        this.visitorInfo = visitorInfo
        callback?.onSuccess(null)
    }
}

class VisitorInfo private constructor(val name: String?, val email: String?, val phoneNumber: String?) {
    class Builder internal constructor() {
        private var name: String? = null
        private var email: String? = null
        private var phoneNumber: String? = null

        fun withName(name: String?) = apply { this.name = name }

        fun withEmail(email: String?) = apply { this.email = email }

        fun withPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }

        fun build() = VisitorInfo(name, email, phoneNumber)
    }

    companion object {
        fun builder() = Builder()
    }
}

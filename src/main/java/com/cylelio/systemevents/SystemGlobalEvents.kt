/*
 * Holds process-wide event channels as shared flows that any code can emit to or collect from.
 * Each flow replays its latest value to new collectors.
 */
package com.cylelio.systemevents

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object SystemGlobalEvents {
    /**
     * With the default SUSPEND overflow, emit may wait for a slow collector, and tryEmit may fail.
     */
    val SERVER_ERROR_EVENT = MutableSharedFlow<Long>(replay = 1)
    val NO_INTERNET_CONNECTION_EVENT = MutableSharedFlow<Long>(replay = 1)
    val CART_UPDATED_EVENT = MutableSharedFlow<Long>(replay = 1)
    val LOCATION_CHANGED = MutableSharedFlow<Long>(replay = 1)
    val FORCE_LOGOUT_EVENT = MutableSharedFlow<Long>(replay = 1)
    val USER_LOGGED_OUT_EVENT = MutableSharedFlow<Long>(replay = 1)
    val USER_LOGGED_IN_EVENT = MutableSharedFlow<Long>(replay = 1)
    val PROFILE_UPDATED = MutableSharedFlow<Long>(replay = 1)
    /**
     * DROP_OLDEST means emit never suspends, and a newer message replaces the replayed one. Null
     * is also allowed.
     */
    val VERIFICATION_SUCCESS_MESSAGE =
        MutableSharedFlow<SystemMessage?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val OTP_VERIFIED = MutableSharedFlow<Boolean>(replay = 1)
    val NEW_ACCOUNT_CREATED = MutableSharedFlow<Boolean>(replay = 1)
    val LOGGED_IN_SUCCESS = MutableSharedFlow<Boolean>(replay = 1)
}

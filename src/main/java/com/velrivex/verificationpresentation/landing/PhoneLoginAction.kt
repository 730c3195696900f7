/*
 * Click callback for phone login: clears TempTokenCache, then reports the click with its fixed
 * forDuplicate flag.
 */
package com.velrivex.verificationpresentation.landing

import com.cylelio.network.TempTokenCache

internal class PhoneLoginAction(
    private val onPhoneClicked: (Boolean) -> Unit,
    private val forDuplicate: Boolean
) :
    () -> Unit {
    override fun invoke() {
        TempTokenCache.clearCached()
        onPhoneClicked(forDuplicate)
    }

}

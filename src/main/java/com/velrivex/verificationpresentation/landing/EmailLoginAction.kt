/*
 * Click callback for email login: clears TempTokenCache, then reports the click with its fixed
 * forDuplicate flag.
 */
package com.velrivex.verificationpresentation.landing

import com.cylelio.network.TempTokenCache

internal class EmailLoginAction(
    private val onEmailClicked: (Boolean) -> Unit,
    private val forDuplicate: Boolean
) :
    () -> Unit {
    override fun invoke() {
        TempTokenCache.clearCached()
        onEmailClicked(forDuplicate)
    }

}

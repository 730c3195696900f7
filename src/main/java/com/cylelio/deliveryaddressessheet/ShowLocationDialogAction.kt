/*
 * Sets the shared dialog flag to true, so composables that read that state recompose.
 */
package com.cylelio.deliveryaddressessheet

import androidx.compose.runtime.MutableState

internal class ShowLocationDialogAction(
    private val showLocationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLocationDialog.value = true
    }
}

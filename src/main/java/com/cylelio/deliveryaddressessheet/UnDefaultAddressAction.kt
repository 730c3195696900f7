/*
 * Each invocation simply calls unDefaultAddress on the held view model.
 */
package com.cylelio.deliveryaddressessheet

internal class UnDefaultAddressAction(
    private val vm: DeliveryAddressSheetVM,
) : () -> Unit {
    override fun invoke() {
        vm.unDefaultAddress()
    }
}

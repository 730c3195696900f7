/*
 * Declares four callbacks, each taking one AddressModel: delivering to an address, deleting it,
 * editing it, or making it the default.
 */
package com.cylelio.addresses

import com.cylelio.models.addresses.AddressModel

interface AddressesActions {
    fun deliverToAddress(address: AddressModel)
    fun deleteAddressClicked(addressModel: AddressModel)
    fun editAddressClick(addressModel: AddressModel)
    fun defaultAddress(addressModel: AddressModel)
}

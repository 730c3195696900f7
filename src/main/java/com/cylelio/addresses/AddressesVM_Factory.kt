/*
 * Builds AddressesVM instances for Dagger from seven providers: the address use cases, the cart
 * use cases, the user data storage and the cart repository. create only wraps the providers and
 * does not read them. get() reads every provider when it is called and passes the results to
 * newInstance, which calls the AddressesVM constructor. So each get() returns a new AddressesVM,
 * and the providers decide whether its dependencies are shared with other objects or created
 * fresh.
 */
package com.cylelio.addresses

import com.cylelio.addressesappservices.domain.usecase.DeleteAddress
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.db.repo.UserDataStorage
import dagger.internal.Factory
import javax.inject.Provider

class AddressesVM_Factory(
    private val getAddresses: Provider<GetAddresses>,
    private val deleteAddress: Provider<DeleteAddress>,
    private val makeAddressDefault: Provider<MakeAddressDefault>,
    private val validateCartWithLocation: Provider<ValidateUserCartWithLocation>,
    private val deleteStoreFromCart: Provider<DeleteStoreFromCart>,
    private val userDataStorage: Provider<UserDataStorage>,
    private val cartRepository: Provider<CartRepository>,
) : Factory<AddressesVM> {

    /**
     * Calls get() once for each of the seven providers every time it runs, so any dependency
     * without a scope is also created again for each view model.
     */
    override fun get(): AddressesVM = newInstance(
        getAddresses = getAddresses.get(),
        deleteAddress = deleteAddress.get(),
        makeAddressDefault = makeAddressDefault.get(),
        validateCartWithLocation = validateCartWithLocation.get(),
        deleteStoreFromCart = deleteStoreFromCart.get(),
        userDataStorage = userDataStorage.get(),
        cartRepository = cartRepository.get(),
    )

    companion object {
        // Static entry point that stores the providers without calling get() on any of them, so
        // nothing is resolved until get() is called.
        @JvmStatic
        fun create(
            getAddresses: Provider<GetAddresses>,
            deleteAddress: Provider<DeleteAddress>,
            makeAddressDefault: Provider<MakeAddressDefault>,
            validateCartWithLocation: Provider<ValidateUserCartWithLocation>,
            deleteStoreFromCart: Provider<DeleteStoreFromCart>,
            userDataStorage: Provider<UserDataStorage>,
            cartRepository: Provider<CartRepository>,
        ): AddressesVM_Factory = AddressesVM_Factory(
            getAddresses = getAddresses,
            deleteAddress = deleteAddress,
            makeAddressDefault = makeAddressDefault,
            validateCartWithLocation = validateCartWithLocation,
            deleteStoreFromCart = deleteStoreFromCart,
            userDataStorage = userDataStorage,
            cartRepository = cartRepository,
        )

        // Takes dependencies that are already resolved, so it builds a view model without any
        // Provider. Named arguments keep the seven parameters matched to the right constructor
        // parameters even if their order changes.
        @JvmStatic
        fun newInstance(
            getAddresses: GetAddresses,
            deleteAddress: DeleteAddress,
            makeAddressDefault: MakeAddressDefault,
            validateCartWithLocation: ValidateUserCartWithLocation,
            deleteStoreFromCart: DeleteStoreFromCart,
            userDataStorage: UserDataStorage,
            cartRepository: CartRepository,
        ): AddressesVM = AddressesVM(
            getAddresses = getAddresses,
            deleteAddress = deleteAddress,
            makeAddressDefault = makeAddressDefault,
            validateCartWithLocation = validateCartWithLocation,
            deleteStoreFromCart = deleteStoreFromCart,
            userDataStorage = userDataStorage,
            cartRepository = cartRepository,
        )
    }
}

/*
 * Creates AddAddressVM view models for Dagger injection. The factory keeps six Providers, one for
 * each view-model dependency. Each get() call asks every Provider for a value in constructor order
 * and passes the results to newInstance, which calls the AddAddressVM constructor. The companion's
 * create builds a factory from those same Providers, while newInstance builds the view model from
 * dependencies that are already resolved.
 */
package com.cylelio.addaddresspresentation

import com.cylelio.addressesappservices.domain.usecase.AddAddress
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.marketing.MarketingTracker
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AddAddressVM_Factory(
    private val addAddress: Provider<AddAddress>,
    private val updateAddressUseCase: Provider<UpdateAddress>,
    private val countriesStorage: Provider<CountriesStorage>,
    private val getAddressUseCase: Provider<GetAddressUseCase>,
    private val locationRepo: Provider<LocationRepo>,
    private val marketingTracker: Provider<MarketingTracker>,
) : Factory<AddAddressVM> {
    /**
     * Every Provider is queried on each call, so whether a view model gets new or shared
     * dependencies depends on each binding.
     */
    public override fun `get`(): AddAddressVM = newInstance(addAddress.`get`(),
            updateAddressUseCase.`get`(), countriesStorage.`get`(), getAddressUseCase.`get`(),
        locationRepo.`get`(), marketingTracker.`get`())

    public companion object {
        // @JvmStatic lets Java callers use this as a static method without going through
        // Companion.
        @JvmStatic
        public fun create(
            addAddress: Provider<AddAddress>,
            updateAddressUseCase: Provider<UpdateAddress>,
            countriesStorage: Provider<CountriesStorage>,
            getAddressUseCase: Provider<GetAddressUseCase>,
            locationRepo: Provider<LocationRepo>,
            marketingTracker: Provider<MarketingTracker>,
        ): AddAddressVM_Factory = AddAddressVM_Factory(addAddress, updateAddressUseCase,
            countriesStorage, getAddressUseCase, locationRepo, marketingTracker)

        // get() also routes through here, so a change to the constructor's parameters only needs
        // matching in this call.
        @JvmStatic
        public fun newInstance(
            addAddress: AddAddress,
            updateAddressUseCase: UpdateAddress,
            countriesStorage: CountriesStorage,
            getAddressUseCase: GetAddressUseCase,
            locationRepo: LocationRepo,
            marketingTracker: MarketingTracker,
        ): AddAddressVM = AddAddressVM(addAddress, updateAddressUseCase, countriesStorage,
            getAddressUseCase, locationRepo, marketingTracker)
    }
}

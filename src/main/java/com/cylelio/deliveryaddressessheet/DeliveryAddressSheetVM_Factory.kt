/*
 * Builds DeliveryAddressSheetVM instances for Dagger from four providers of its dependencies. Each
 * get() call takes one value from every provider and hands them, in constructor order, to
 * newInstance, which calls the view model constructor. create only wraps the providers into a
 * factory, while newInstance serves callers that already hold the dependency objects.
 */
package com.cylelio.deliveryaddressessheet

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
)
public class DeliveryAddressSheetVM_Factory(
  private val getAddresses: Provider<GetAddresses>,
  private val makeAddressDefault: Provider<MakeAddressDefault>,
  private val getCurrentAddress: Provider<GetCurrentAddressUseCase>,
  private val addressRepository: Provider<AddressRepository>,
) : Factory<DeliveryAddressSheetVM> {
  /**
   * Every call asks each provider again and the factory keeps no instance, so whether dependencies
   * are shared depends on the providers themselves.
   */
  public override fun `get`(): DeliveryAddressSheetVM =
      newInstance(getAddresses.get(), makeAddressDefault.get(), getCurrentAddress.get(),
      addressRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      getAddresses: Provider<GetAddresses>,
      makeAddressDefault: Provider<MakeAddressDefault>,
      getCurrentAddress: Provider<GetCurrentAddressUseCase>,
      addressRepository: Provider<AddressRepository>,
    ): DeliveryAddressSheetVM_Factory = DeliveryAddressSheetVM_Factory(getAddresses,
        makeAddressDefault, getCurrentAddress, addressRepository)

    // The argument order here must match the DeliveryAddressSheetVM constructor's parameter order.
    @JvmStatic
    public fun newInstance(
      getAddresses: GetAddresses,
      makeAddressDefault: MakeAddressDefault,
      getCurrentAddress: GetCurrentAddressUseCase,
      addressRepository: AddressRepository,
    ): DeliveryAddressSheetVM = DeliveryAddressSheetVM(getAddresses, makeAddressDefault,
        getCurrentAddress, addressRepository)
  }
}

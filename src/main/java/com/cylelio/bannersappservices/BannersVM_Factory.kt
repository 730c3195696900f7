/*
 * Dagger factory that builds a BannersVM. It fetches GetBannersUseCase from the Provider on each
 * get call, so every call yields a new view model.
 */
package com.cylelio.bannersappservices

import com.cylelio.bannersappservices.domain.GetBannersUseCase

import dagger.internal.Factory

import javax.inject.Provider

@SuppressWarnings("unchecked", "NonNullMapValueSecondaryConstructor")
public class BannersVM_Factory(
  private val getBannersUseCase: Provider<GetBannersUseCase>
) : Factory<BannersVM> {
  public override fun `get`(): BannersVM = newInstance(getBannersUseCase.get())

  public companion object {
    @JvmStatic
    public fun create(getBannersUseCase: Provider<GetBannersUseCase>): BannersVM_Factory =
        BannersVM_Factory(getBannersUseCase)

    // Builds from a use case that is already resolved, without going through the Provider.
    @JvmStatic
    public fun newInstance(getBannersUseCase: GetBannersUseCase): BannersVM =
        BannersVM(getBannersUseCase)
  }
}

/*
 * Builds MobileCollectionViewModel for Dagger from two providers. Each get call takes a fresh
 * value from both providers and passes them to newInstance, which calls the constructor directly.
 * create only wraps the two providers in a new factory.
 */
package com.velrivex.verificationpresentation.mobilecollection

import com.cylelio.db.countries.CountriesStorage
import com.cylelio.identityservices.domain.IdentityRepo
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A [Factory] for [MobileCollectionViewModel].
 */
class MobileCollectionViewModel_Factory(
  private val countriesSettings: Provider<CountriesStorage>,
  private val identityRepo: Provider<IdentityRepo>
) : Factory<MobileCollectionViewModel> {
  public override fun `get`(): MobileCollectionViewModel =
      newInstance(countriesSettings.`get`(), identityRepo.`get`())

  public companion object {
    @JvmStatic
    public fun create(countriesSettings: Provider<CountriesStorage>, identityRepo:
        Provider<IdentityRepo>): MobileCollectionViewModel_Factory =
        MobileCollectionViewModel_Factory(countriesSettings, identityRepo)

    // Lets callers that already hold both dependencies build the view model without going through
    // providers.
    @JvmStatic
    public fun newInstance(countriesSettings: CountriesStorage, identityRepo: IdentityRepo):
        MobileCollectionViewModel = MobileCollectionViewModel(countriesSettings, identityRepo)
  }
}

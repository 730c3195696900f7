/*
 * Builds PlacesVM for Dagger. get() pulls a PlacesClient and AppCoroutineDispatchers from their
 * providers on each call and passes them to newInstance, so each get() returns a new PlacesVM.
 * create only wraps the two providers.
 */
package com.lorsanex.placescomponents

import com.google.android.libraries.places.api.net.PlacesClient
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class PlacesVM_Factory(
  private val placesClient: Provider<PlacesClient>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<PlacesVM> {
  public override fun `get`(): PlacesVM = newInstance(placesClient.get(), appCoroutineDispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      placesClient: Provider<PlacesClient>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
    ): PlacesVM_Factory = PlacesVM_Factory(placesClient, appCoroutineDispatchers)

    // Lets a caller that already holds both dependencies build the view model without providers.
    @JvmStatic
    public fun newInstance(
      placesClient: PlacesClient,
      appCoroutineDispatchers: AppCoroutineDispatchers,
    ): PlacesVM = PlacesVM(placesClient, appCoroutineDispatchers)
  }
}

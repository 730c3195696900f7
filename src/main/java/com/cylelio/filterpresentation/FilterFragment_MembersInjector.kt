/*
 * Gives a FilterFragment its price formatter. injectMembers takes one PriceFilterFormatter from
 * the Provider and passes it to the static setter. create builds the injector around that same
 * Provider.
 */
package com.cylelio.filterpresentation

import dagger.MembersInjector
import javax.inject.Provider

@Suppress(
    "KotlinRedundantDiagnosticSuppress",
    "DEPRECATION",
    "RedundantVisibilityModifier"
)
public class FilterFragment_MembersInjector(
        private val priceFilterFormatter: Provider<PriceFilterFormatter>
) : MembersInjector<FilterFragment> {
    override fun injectMembers(instance: FilterFragment) {
        // The Provider is asked again on every call, so its own scoping decides whether fragments
        // share one formatter.
        injectPriceFilterFormatter(instance, priceFilterFormatter.get())
    }

    public companion object {
      @JvmStatic
      public fun create(priceFilterFormatter: Provider<PriceFilterFormatter>):
      MembersInjector<FilterFragment> = FilterFragment_MembersInjector(priceFilterFormatter)

      @JvmStatic
      public fun injectPriceFilterFormatter(instance: FilterFragment, priceFilterFormatter:
          PriceFilterFormatter) {
        instance.priceFilterFormatter = priceFilterFormatter
      }
    }
}

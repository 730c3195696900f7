/*
 * Builds SectionsComposeVM for dependency injection. It holds a Provider for each constructor
 * dependency and resolves them only when get is called, so each get yields a new view model built
 * from whatever the providers return at that moment.
 */
package com.cylelio.sectionspresentationcompose

import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.marketing.MarketingTracker
import com.cylelio.sectionsAppservices.domain.GetSections
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SectionsComposeVM_Factory(
    private val getSections: Provider<GetSections>,
    private val addItemToCart: Provider<AddItemToCart>,
    private val updateItemQuantity: Provider<UpdateItemQuantity>,
    private val marketingTracker: Provider<MarketingTracker>,
) : Factory<SectionsComposeVM> {
    /**
     * The providers are resolved in constructor order on every call, never when the factory is
     * created.
     */
    override fun `get`(): SectionsComposeVM = newInstance(getSections.get(), addItemToCart.get(),
            updateItemQuantity.get(), marketingTracker.get())

    public companion object {
        @JvmStatic
        public fun create(
            getSections: Provider<GetSections>,
            addItemToCart: Provider<AddItemToCart>,
            updateItemQuantity: Provider<UpdateItemQuantity>,
            marketingTracker: Provider<MarketingTracker>,
        ): SectionsComposeVM_Factory = SectionsComposeVM_Factory(getSections, addItemToCart,
            updateItemQuantity, marketingTracker)

        // Calls the constructor directly with ready instances, for callers that already hold the
        // dependencies rather than providers.
        @JvmStatic
        public fun newInstance(
            getSections: GetSections,
            addItemToCart: AddItemToCart,
            updateItemQuantity: UpdateItemQuantity,
            marketingTracker: MarketingTracker,
        ): SectionsComposeVM = SectionsComposeVM(getSections, addItemToCart, updateItemQuantity,
            marketingTracker)
    }
}

/*
 * Fills a ProductPromotionActivity's viewModelFactory field for Dagger: injectMembers pulls a
 * ViewModelFactory from the stored Provider and hands it to the static injectViewModelFactory,
 * which does the assignment.
 */
package com.cylelio.productspromotionspresentation

import com.cylelio.common.ViewModelFactory

import dagger.MembersInjector

import javax.inject.Provider

class ProductPromotionActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<ProductPromotionActivity> {
    override fun injectMembers(instance: ProductPromotionActivity) {
        // The provider is read here at each injection rather than at construction.
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<ProductPromotionActivity> =
            ProductPromotionActivity_MembersInjector(viewModelFactory)

        @JvmStatic
        fun injectViewModelFactory(instance: ProductPromotionActivity, viewModelFactory: ViewModelFactory) {
            // Overwrites any factory already set on this instance.
            instance.viewModelFactory = viewModelFactory
        }
    }
}

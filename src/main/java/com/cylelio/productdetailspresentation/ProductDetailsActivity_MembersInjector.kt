/*
 * Fills the two injected fields of a ProductDetailsActivity from Dagger providers. injectMembers
 * takes one value from each provider and passes it to the static setters, which assign the
 * activity's properties directly.
 */
package com.cylelio.productdetailspresentation

import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.MembersInjector
import javax.inject.Provider

@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "UnnecessaryVisibilityModifier",
)
class ProductDetailsActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
    private val appSettingsStorage: Provider<AppSettingsStorage>
) : MembersInjector<ProductDetailsActivity> {
    public override fun injectMembers(instance: ProductDetailsActivity): Unit {
        // get() runs on every injectMembers call, so whether the activity receives a shared or new
        // instance depends on how each provider's binding is scoped.
        injectViewModelFactory(instance, viewModelFactory.get())
        injectAppSettingsStorage(instance, appSettingsStorage.get())
    }

    public companion object {
        /**
         * JvmStatic lets Java callers use create and the setters as plain static methods instead
         * of going through Companion.
         */
        @JvmStatic
        public fun create(
            viewModelFactory: Provider<ViewModelFactory>,
            appSettingsStorage: Provider<AppSettingsStorage>
        ): MembersInjector<ProductDetailsActivity> =
            ProductDetailsActivity_MembersInjector(viewModelFactory, appSettingsStorage)

        @JvmStatic
        public fun injectViewModelFactory(instance: ProductDetailsActivity,
            viewModelFactory: ViewModelFactory): Unit {
            instance.viewModelFactory = viewModelFactory
        }

        @JvmStatic
        public fun injectAppSettingsStorage(instance: ProductDetailsActivity,
            appSettingsStorage: AppSettingsStorage): Unit {
            instance.appSettingsStorage = appSettingsStorage
        }
    }
}

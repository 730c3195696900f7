/*
 * Injects the ViewModelFactory into FavoritesActivity. injectMembers takes a value from the
 * Provider on each call and hands it to the static helper, which assigns the activity's field.
 */
package com.cylelio.favoritespresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class FavoritesActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<FavoritesActivity> {
    override fun injectMembers(instance: FavoritesActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>):
            MembersInjector<FavoritesActivity> = FavoritesActivity_MembersInjector(viewModelFactory)

        @JvmStatic
        fun injectViewModelFactory(instance: FavoritesActivity, viewModelFactory: ViewModelFactory) {
            // Sets the lateinit field. Until this runs, reading vm in the activity throws
            // UninitializedPropertyAccessException.
            instance.viewModelFactory = viewModelFactory
        }
    }
}

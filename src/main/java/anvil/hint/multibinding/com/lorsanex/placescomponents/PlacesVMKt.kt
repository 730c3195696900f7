/*
 * Keeps KClass references to PlacesVM, from the lorsanex package, and to the cylelio ActivityScope
 * under which ActivityComponentAnvilModule binds it.
 */
@file:JvmName("PlacesVMKt")

package anvil.hint.multibinding.com.lorsanex.placescomponents

import com.cylelio.scopes.ActivityScope
import com.lorsanex.placescomponents.PlacesVM
import kotlin.reflect.KClass

public val com_lorsanex_placescomponents_PlacesVM_reference: KClass<PlacesVM> = PlacesVM::class

public val com_lorsanex_placescomponents_PlacesVM_scope0: KClass<ActivityScope> = ActivityScope::class

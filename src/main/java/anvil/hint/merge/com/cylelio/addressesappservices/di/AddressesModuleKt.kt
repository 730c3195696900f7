/*
 * Publishes AddressesModule from the app-services package as a class reference, paired with
 * ActivityScope in the scope0 property.
 */
package anvil.hint.merge.com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.di.AddressesModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_addressesappservices_di_AddressesModule_reference: KClass<AddressesModule> =
    AddressesModule::class

public val com_cylelio_addressesappservices_di_AddressesModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

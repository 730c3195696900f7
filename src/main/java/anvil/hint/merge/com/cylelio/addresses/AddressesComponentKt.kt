/*
 * Publishes AddressesComponent as a class reference, tied to ActivityScope through the shared
 * property-name prefix.
 */
package anvil.hint.merge.com.cylelio.addresses

import com.cylelio.addresses.AddressesComponent
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_addresses_AddressesComponent_reference: KClass<AddressesComponent> =
    AddressesComponent::class

public val com_cylelio_addresses_AddressesComponent_scope0: KClass<ActivityScope> =
    ActivityScope::class

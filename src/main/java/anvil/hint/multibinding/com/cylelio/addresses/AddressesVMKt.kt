/*
 * Pairs AddressesVM with ActivityScope as two public class constants whose names share one prefix.
 */
package anvil.hint.multibinding.com.cylelio.addresses

import com.cylelio.addresses.AddressesVM
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_addresses_AddressesVM_reference: KClass<AddressesVM> = AddressesVM::class

/**
 * Only the scope pairing, with no instance created.
 */
public val com_cylelio_addresses_AddressesVM_scope0: KClass<ActivityScope> = ActivityScope::class

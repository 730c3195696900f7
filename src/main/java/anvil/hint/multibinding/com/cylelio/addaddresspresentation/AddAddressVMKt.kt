/*
 * Pairs AddAddressVM with ActivityScope as two public class constants that share one name prefix,
 * so they can be matched by name.
 */
package anvil.hint.multibinding.com.cylelio.addaddresspresentation

import com.cylelio.addaddresspresentation.AddAddressVM
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_addaddresspresentation_AddAddressVM_reference: KClass<AddAddressVM> =
    AddAddressVM::class

public val com_cylelio_addaddresspresentation_AddAddressVM_scope0: KClass<ActivityScope> =
    ActivityScope::class

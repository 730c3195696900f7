/*
 * Publishes AddAddressComponent as a class reference in this hint package, paired with
 * ActivityScope below.
 */
package anvil.hint.merge.com.cylelio.addaddresspresentation

import com.cylelio.addaddresspresentation.AddAddressComponent
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_addaddresspresentation_AddAddressComponent_reference: KClass<AddAddressComponent> =
    AddAddressComponent::class

/**
 * Scope for the component above, matched to it by the shared name prefix and the scope0 suffix.
 */
public val com_cylelio_addaddresspresentation_AddAddressComponent_scope0: KClass<ActivityScope> =
    ActivityScope::class

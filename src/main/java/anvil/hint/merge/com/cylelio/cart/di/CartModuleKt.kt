/*
 * Publishes CartModule as a class reference, with ActivityScope as its scope via the scope0
 * property.
 */
package anvil.hint.merge.com.cylelio.cart.di

import com.cylelio.cart.di.CartModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_cart_di_CartModule_reference: KClass<CartModule> =
    CartModule::class

public val com_cylelio_cart_di_CartModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

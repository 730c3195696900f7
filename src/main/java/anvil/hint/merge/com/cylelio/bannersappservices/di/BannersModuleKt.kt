/*
 * Publishes BannersModule as a class reference, with ActivityScope recorded as its scope in the
 * scope0 property.
 */
package anvil.hint.merge.com.cylelio.bannersappservices.di

import com.cylelio.bannersappservices.di.BannersModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_bannersappservices_di_BannersModule_reference: KClass<BannersModule> =
    BannersModule::class

public val com_cylelio_bannersappservices_di_BannersModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

/*
 * Publishes VerticalsModule as a class reference, tied to ActivityScope through the shared
 * property-name prefix.
 */
package anvil.hint.merge.com.circle.verticals.di

import com.velrivex.verticals.di.VerticalsModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_velrivex_verticals_di_VerticalsModule_reference: KClass<VerticalsModule> =
    VerticalsModule::class

public val com_velrivex_verticals_di_VerticalsModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

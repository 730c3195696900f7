/*
 * Publishes the verticals data Module, written with its full package name, paired with
 * ActivityScope under matching property names.
 */
package anvil.hint.merge.com.circle.verticals.data

import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_velrivex_verticals_data_Module_reference: KClass<com.velrivex.verticals.data.Module> =
    com.velrivex.verticals.data.Module::class

public val com_velrivex_verticals_data_Module_scope0: KClass<ActivityScope> =
    ActivityScope::class

/*
 * Publishes AppSettingsModule as a class reference, linked to ActivityScope through the matching
 * property-name prefix.
 */
package anvil.hint.merge.com.cylelio.appsettingsservices.di

import com.cylelio.appsettingsservices.di.AppSettingsModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_appsettingsservices_di_AppSettingsModule_reference: KClass<AppSettingsModule> =
    AppSettingsModule::class

public val com_cylelio_appsettingsservices_di_AppSettingsModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

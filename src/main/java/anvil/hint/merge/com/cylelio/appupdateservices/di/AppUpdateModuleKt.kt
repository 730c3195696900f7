/*
 * Publishes AppUpdateModule as a class reference, paired with ActivityScope under the same
 * property-name prefix.
 */
package anvil.hint.merge.com.cylelio.appupdateservices.di

import com.cylelio.appupdateservices.di.AppUpdateModule
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_appupdateservices_di_AppUpdateModule_reference: KClass<AppUpdateModule> =
    AppUpdateModule::class

public val com_cylelio_appupdateservices_di_AppUpdateModule_scope0: KClass<ActivityScope> =
    ActivityScope::class

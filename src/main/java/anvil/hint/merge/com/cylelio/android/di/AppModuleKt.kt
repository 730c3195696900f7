/*
 * Publishes AppModule as a class reference bound to AppScope.
 */
package anvil.hint.merge.com.cylelio.android.di

import com.cylelio.android.di.AppModule
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

public val com_cylelio_android_di_AppModule_reference: KClass<AppModule> =
    AppModule::class

/**
 * This entry uses AppScope, where every other scope0 property in this document uses ActivityScope.
 */
public val com_cylelio_android_di_AppModule_scope0: KClass<AppScope> =
    AppScope::class

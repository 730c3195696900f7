/*
 * Pairs BranchInitializer with AppScope, so the hint ties this initializer to the app-wide scope
 * rather than an activity scope.
 */
package anvil.hint.multibinding.com.cylelio.android.initializers

import com.cylelio.android.initializers.BranchInitializer
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

public val com_cylelio_android_initializers_BranchInitializer_reference: KClass<BranchInitializer> =
    BranchInitializer::class

/**
 * Reading this value runs no initializer code.
 */
public val com_cylelio_android_initializers_BranchInitializer_scope0: KClass<AppScope> =
    AppScope::class

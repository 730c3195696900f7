/*
 * Pairs FacebookInitializer with AppScope as two public class constants, which place this
 * initializer in the app-wide scope for multibinding.
 */
package anvil.hint.multibinding.com.cylelio.android.initializers

import com.cylelio.android.initializers.FacebookInitializer
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

/**
 * Reading this value does not run the initializer.
 */
public val com_cylelio_android_initializers_FacebookInitializer_reference: KClass<FacebookInitializer> =
    FacebookInitializer::class

public val com_cylelio_android_initializers_FacebookInitializer_scope0: KClass<AppScope> =
    AppScope::class

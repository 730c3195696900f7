/*
 * Pairs ThreeTenBpInitializer with AppScope as two public class constants, which tie this
 * initializer to the app-wide scope for multibinding.
 */
package anvil.hint.multibinding.com.cylelio.android.initializers

import com.cylelio.android.initializers.ThreeTenBpInitializer
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

/**
 * Only a class reference, so no time setup runs here.
 */
public val com_cylelio_android_initializers_ThreeTenBpInitializer_reference:
    KClass<ThreeTenBpInitializer> = ThreeTenBpInitializer::class

public val com_cylelio_android_initializers_ThreeTenBpInitializer_scope0: KClass<AppScope> =
    AppScope::class

/*
 * Pairs RxDogInitializer with AppScope as two public class constants whose names share the full
 * class path as a prefix.
 */
package anvil.hint.multibinding.com.cylelio.android.initializers

import com.cylelio.android.initializers.RxDogInitializer
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

public val com_cylelio_android_initializers_RxDogInitializer_reference: KClass<RxDogInitializer> =
    RxDogInitializer::class

/**
 * Only the scope class, with no instance created.
 */
public val com_cylelio_android_initializers_RxDogInitializer_scope0: KClass<AppScope> =
    AppScope::class

/*
 * Pairs ClevertapUnInstallListenerInitializer with AppScope as two public class constants whose
 * names share the full class path, so the two entries match by prefix.
 */
package anvil.hint.multibinding.com.cylelio.android.initializers

import com.cylelio.android.initializers.ClevertapUnInstallListenerInitializer
import com.cylelio.scopes.AppScope
import kotlin.reflect.KClass

public val com_cylelio_android_initializers_ClevertapUnInstallListenerInitializer_reference:
    KClass<ClevertapUnInstallListenerInitializer> = ClevertapUnInstallListenerInitializer::class

/**
 * A class reference only, so reading it creates no listener.
 */
public val com_cylelio_android_initializers_ClevertapUnInstallListenerInitializer_scope0:
    KClass<AppScope> = AppScope::class

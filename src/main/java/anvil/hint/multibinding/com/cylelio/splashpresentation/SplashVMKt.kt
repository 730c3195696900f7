/*
 * Declares SplashVM and ActivityScope as public KClass values, and the JvmName lets Java callers
 * reach them as static getters on SplashVMKt.
 */
@file:JvmName("SplashVMKt")

package anvil.hint.multibinding.com.cylelio.splashpresentation

import com.cylelio.scopes.ActivityScope
import com.cylelio.splashpresentation.SplashVM
import kotlin.reflect.KClass

public val com_cylelio_splashpresentation_SplashVM_reference: KClass<SplashVM> = SplashVM::class

public val com_cylelio_splashpresentation_SplashVM_scope0: KClass<ActivityScope> = ActivityScope::class

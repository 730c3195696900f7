/*
 * Holds two KClass constants naming SkuListVM and ActivityScope, the same view model and scope
 * that ActivityComponentAnvilModule pairs.
 */
@file:JvmName("SkuListVMKt")

package anvil.hint.multibinding.com.cylelio.skuspresentation

import com.cylelio.scopes.ActivityScope
import com.cylelio.skuspresentation.SkuListVM
import kotlin.reflect.KClass

public val com_cylelio_skuspresentation_SkuListVM_reference: KClass<SkuListVM> = SkuListVM::class

public val com_cylelio_skuspresentation_SkuListVM_scope0: KClass<ActivityScope> = ActivityScope::class

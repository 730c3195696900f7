/*
 * Exposes SectionsComposeVM and ActivityScope as public top-level KClass constants, pairing the
 * view model that ActivityComponentAnvilModule keys into its map with that module's scope.
 */
@file:JvmName("SectionsComposeVMKt")

package anvil.hint.multibinding.com.cylelio.sectionspresentationcompose

import com.cylelio.scopes.ActivityScope
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import kotlin.reflect.KClass

public val com_cylelio_sectionspresentationcompose_SectionsComposeVM_reference: KClass<SectionsComposeVM> = SectionsComposeVM::class

public val com_cylelio_sectionspresentationcompose_SectionsComposeVM_scope0: KClass<ActivityScope> = ActivityScope::class

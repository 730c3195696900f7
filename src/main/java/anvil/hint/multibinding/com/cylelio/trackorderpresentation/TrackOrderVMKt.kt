/*
 * Publishes KClass constants for TrackOrderVM and ActivityScope, matching the TrackOrderVM entry
 * that ActivityComponentAnvilModule contributes under ActivityScope.
 */
@file:JvmName("TrackOrderVMKt")

package anvil.hint.multibinding.com.cylelio.trackorderpresentation

import com.cylelio.scopes.ActivityScope
import com.cylelio.trackorderpresentation.TrackOrderVM
import kotlin.reflect.KClass

public val com_cylelio_trackorderpresentation_TrackOrderVM_reference: KClass<TrackOrderVM> = TrackOrderVM::class

public val com_cylelio_trackorderpresentation_TrackOrderVM_scope0: KClass<ActivityScope> = ActivityScope::class

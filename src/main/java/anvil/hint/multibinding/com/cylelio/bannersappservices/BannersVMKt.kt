/*
 * Pairs BannersVM with ActivityScope as two public class constants whose names share the full
 * class path as a prefix.
 */
package anvil.hint.multibinding.com.cylelio.bannersappservices

import com.cylelio.bannersappservices.BannersVM
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

/**
 * A class literal, so reading it creates no view model.
 */
public val com_cylelio_bannersappservices_BannersVM_reference: KClass<BannersVM> = BannersVM::class

public val com_cylelio_bannersappservices_BannersVM_scope0: KClass<ActivityScope> =
    ActivityScope::class

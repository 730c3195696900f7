/*
 * Pairs CategoryDetailsVM with ActivityScope as two public class constants, which place this view
 * model in the activity scope for multibinding.
 */
package anvil.hint.multibinding.com.cylelio.categorydetailspresentation

import com.cylelio.categorydetailspresentation.CategoryDetailsVM
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

/**
 * Only a class literal, so reading it creates no view model.
 */
public val com_cylelio_categorydetailspresentation_CategoryDetailsVM_reference:
    KClass<CategoryDetailsVM> = CategoryDetailsVM::class

public val com_cylelio_categorydetailspresentation_CategoryDetailsVM_scope0:
    KClass<ActivityScope> = ActivityScope::class

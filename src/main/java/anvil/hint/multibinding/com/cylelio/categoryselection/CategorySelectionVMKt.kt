/*
 * Pairs CategorySelectionVM with ActivityScope as two public class constants that share one name
 * prefix, so the pair can be matched by name.
 */
package anvil.hint.multibinding.com.cylelio.categoryselection

import com.cylelio.categoryselection.CategorySelectionVM
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_cylelio_categoryselection_CategorySelectionVM_reference: KClass<CategorySelectionVM> =
    CategorySelectionVM::class

/**
 * The scope class is referenced, not instantiated.
 */
public val com_cylelio_categoryselection_CategorySelectionVM_scope0: KClass<ActivityScope> =
    ActivityScope::class

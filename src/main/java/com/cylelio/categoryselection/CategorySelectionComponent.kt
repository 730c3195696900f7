/*
 * Anvil contributes this to the ActivityScope component, exposing field injection for the sheet.
 */
package com.cylelio.categoryselection

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface CategorySelectionComponent {

    fun inject(categorySelectionBottomSheet: CategorySelectionBottomSheet)
}

/*
 * Binds a fixed tab index to a selection callback, so a no-argument call reports that tab.
 */
package com.cylelio.categorydetailspresentation

class TabSelectAction(private val onCategorySelected: (Int) -> Unit,
                      private val tabIndex: Int)
    : () -> Unit {
    override fun invoke() {
        onCategorySelected(tabIndex)
    }
}

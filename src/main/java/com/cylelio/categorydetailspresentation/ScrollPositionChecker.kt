/*
 * Reports a grid index to the view model's checkScrollPosition.
 */
package com.cylelio.categorydetailspresentation

class ScrollPositionChecker(private val vm: CategoryDetailsVM)
    : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is passed one higher, so 0 becomes 1.
        vm.checkScrollPosition(index.inc())
    }
}

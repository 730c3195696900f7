/*
 * Adapts the view model's updateItem to an (orderLineId, skuId, quantity) function.
 */
package com.cylelio.categorydetailspresentation

class UpdateItemAction(private val vm: CategoryDetailsVM)
    : (String, String, Int) -> Unit {
    override fun invoke(orderLineId: String, skuId: String, quantity: Int) {
        // The argument order changes here: quantity goes before skuId in the call.
        vm.updateItem(orderLineId, quantity, skuId)
    }
}

/*
 * Launches a coroutine that asks the view model for free-delivery information and only after that
 * call returns sets the delivery sheet flag to true.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CategoryDetailsFreeDeliveryAction(
  private val coroutineScope: CoroutineScope,
  private val vm: CategoryDetailsVM,
  private val deliveryBsState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      vm.getFreeDeliveryInformation()
      deliveryBsState.value = true
    }
  }
}

/*
 * Defines the order history route, its graph entry and a navigation call to it.
 */
package com.cylelio.orderhistorypresentation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

const val ORDER_HISTORY_ROUTE = "orderHistory"

fun NavController.navigateToOrderHistory() {
    navigate(ORDER_HISTORY_ROUTE) {
        // Pops any existing entry for this route first, leaving one copy on the back stack.
        popUpTo(ORDER_HISTORY_ROUTE) { inclusive = true }
    }
}

fun NavGraphBuilder.orderHistory() {
    composable(route = ORDER_HISTORY_ROUTE) {
        OrderHistoryNavigationContent(it)
    }
}

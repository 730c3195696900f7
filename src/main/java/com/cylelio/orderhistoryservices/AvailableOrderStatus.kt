/*
 * Gives order status values as string constants, each text spelled exactly like its constant name.
 */
package com.cylelio.orderhistoryservices

object AvailableOrderStatus {
    const val SUBMITTED = "SUBMITTED"

    const val DELIVERED = "DELIVERED"
    const val READY_FOR_PICKUP = "READY_FOR_PICKUP"
    const val PREPARING = "PREPARING"
    const val OUT_FOR_DELIVERY = "OUT_FOR_DELIVERY"

    const val CANCELLED = "CANCELLED"
    const val PLACED = "PLACED"
    const val ARRIVED_TO_CUSTOMER = "ARRIVED_TO_CUSTOMER"
}

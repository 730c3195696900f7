/*
 * Gives status group keys as string constants: ALL plus the open, completed and canceled customer
 * groups.
 */
package com.cylelio.orderhistoryservices

object StatusGroup {

    const val ALL = ""

    const val CUSTOMER_OPEN = "CUSTOMER_OPEN"
    const val CUSTOMER_COMPLETED = "CUSTOMER_COMPLETED"
    const val CUSTOMER_CANCELED = "CUSTOMER_CANCELED"
}

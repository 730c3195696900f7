/*
 * Turns a raw order-status string into the list of steps shown in an order progress tracker.
 * `getOrderStatus` first maps the string to a step index through fixed groups of status codes. It
 * then builds one `OrderStatus` per label in the `status` string array, marking each step reached
 * when its index does not exceed that current index.
 */
package com.cylelio.trackorderpresentation

import android.content.Context
import com.cylelio.cui.R
import com.cylelio.models.OrderStatus

object StatusFormatter {
    /**
     * Each list groups the raw codes that share one tracker step; a code found in none of them
     * falls through to step 0.
     */
    private val mobileStatusSubmitted = listOf("INITIATED", "PENDING_VERIFICATION", "SUBMITTED")
    private val mobileStatusBeingPrepared = listOf("READY_FOR_PICKUP", "CONFIRMED")
    private val mobileStatusBeingCollected = listOf("BEING_COLLECTED", "COLLECTED")
    private val mobileStatusBeingDelivered = listOf("BEING_DELIVERED")
    private val mobileStatusDelivered = listOf("DELIVERED")
    private val mobileStatusCanceled = listOf("CANCELLED")

    fun getOrderStatus(currentStatus: String, context: Context): List<OrderStatus> {
        return buildStatusSteps(changeStatusAsInt(currentStatus), context)
    }

    // Maps a status to its step index; -1 for cancelled, 0 for submitted or unknown
    fun changeStatusAsInt(currentStatus: String): Int {
        return when {
            // A result of -1 makes `index <= currentStatusAsInt` false for every step, so a
            // cancelled order shows no reached step.
            mobileStatusCanceled.contains(currentStatus) -> -1
            mobileStatusSubmitted.contains(currentStatus) -> 0
            mobileStatusBeingPrepared.contains(currentStatus) -> 1
            mobileStatusBeingCollected.contains(currentStatus) -> 2
            mobileStatusBeingDelivered.contains(currentStatus) -> 3
            mobileStatusDelivered.contains(currentStatus) -> 4
            else -> 0
        }
    }

    private fun buildStatusSteps(currentStatusAsInt: Int, context: Context): List<OrderStatus> {
        // The number of steps equals the length of this resource array, not the number of status
        // groups above.
        val statusList = context.resources.getStringArray(R.array.status)
        val orderStatus = mutableListOf<OrderStatus>()
        statusList.forEachIndexed { index, item ->
            orderStatus.add(
                OrderStatus(
                    index, item, "",
                    index <= currentStatusAsInt,
                    currentStatusAsInt
                )
            )
        }
        return orderStatus
    }
}

/*
 * Describes one time-range filter and turns its day count into a from/to pair of dd/MM/yyyy
 * strings measured back from the current clock.
 */
package com.cylelio.orderhistorypresentation

import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

data class TimeFilterItem(
    @StringRes val title: Int,
    val id: Int,
    val selected: Boolean,
    val days: Long,
) {
    /**
     * Today as dd/MM/yyyy text; it reads the clock again on every access.
     */
    val toDate: String
        get() = toDateStr(System.currentTimeMillis())

    val fromDate: String
        get() {
            // For days = 7 this is 604,800,000 ms, so fromDate is the date one week before now.
            val periodMillis = TimeUnit.DAYS.toMillis(days)
            return toDateStr(System.currentTimeMillis() - periodMillis)
        }


    private fun toDateStr(milliseconds: Long): String {
        val currentTime = Date(milliseconds)
        // Locale.US keeps the digits ASCII whatever the device locale is; a new formatter is made
        // per call and uses the default time zone.
        return SimpleDateFormat("dd/MM/yyyy", Locale.US).format(currentTime)
    }

}

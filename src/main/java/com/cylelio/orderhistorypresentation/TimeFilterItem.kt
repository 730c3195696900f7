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
     * Despite the name, this returns dd/MM/yyyy text, and it reads the clock again on every
     * access.
     */
    val currentDataInMilli: String
        get() = toDateStr(System.currentTimeMillis())

    val timeInMilli: String
        get() {
            // days = 30 gives 2,592,000,000 ms, counted back from the current instant rather than
            // from midnight.
            val localCalendar = TimeUnit.DAYS.toMillis(days)
            return toDateStr(System.currentTimeMillis() - localCalendar)
        }


    private fun toDateStr(milliseconds: Long): String {
        val currentTime = Date(milliseconds)
        // Locale.US keeps the digits fixed whatever the device locale is; the default time zone
        // still applies.
        return SimpleDateFormat("dd/MM/yyyy", Locale.US).format(currentTime)
    }

}

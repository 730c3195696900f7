/*
 * Extension helpers that turn date strings, times, numbers and lists into display text, plus two
 * checks for network state. Many parse "dd/MM/yyyy" with java.text or threetenbp and reformat it.
 * Some throw on bad input, while others catch the error and return a fallback. formatDeliverySlot
 * joins a date with an "HH:mm" time, measures the gap from now in GMT+3, and picks a minutes,
 * hours or day label.
 */
package com.cylelio.cui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.cylelio.cui.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.TextStyle

/**
 * Get a formmated x Number string
 */
fun Int.formatToCount(context: Context): Spanner {
    // Puts "x " before the count and styles only the number with the regular font, so 3 becomes "x
    // 3".
    return Spanner().apply {
        append("x")
        append(" ")
        append("${this@formatToCount}", Spans.custom {
            CustomTypefaceSpan("", FontUtils.getRegularFont(context))
        })
    }
}

/**
 * Get a formmated date string
 */
fun String.formatDateToDayMonthYear(): String {
    // A string that does not match the pattern throws ParseException; the time is parsed but
    // dropped from the output.
    val date: Date = SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.ENGLISH).parse(this)
    return SimpleDateFormat("d MMMM, yyyy", Locale.ENGLISH).format(date)
}


const val KUWAIT_ZONE = "GMT+3"

fun String.toAmPm(context: Context): String {
    return try {
        // Expects 24-hour "HH:mm": the first two characters are the hour and characters 3 to 5 are
        // the minutes.
        val hour = this.take(2).toInt()

        when {
            // Examples: "14:05" gives the pm string with "2:05", "12:30" stays "12:30" pm, and
            // "09:15" gives am "9:15".
            hour > 12 -> context.getString(
                R.string.hour_pm,
                "${hour - 12}:${this.substring(3, 5)}"
            )
            hour == 12 -> context.getString(R.string.hour_pm, "$hour:${this.substring(3, 5)}")
            else -> context.getString(R.string.hour_am, "$hour:${this.substring(3, 5)}")
        }
    } catch (e: Throwable) {
        // Any parse or substring failure returns the first five characters unchanged.
        this.take(5)
    }
}

fun String.dateToReadable(): String {
    val date: Date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(this)
    return SimpleDateFormat("MMM. dd, yyyy", Locale.getDefault()).format(date)
}

fun String.dateToMonthYear(): String {
    val date: Date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(this)
    return SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)
}

fun String.dateToReadableDay(): String {
    val locale = Locale.getDefault()
    val calendar = GregorianCalendar()
    // The parser and the output formatter share one GregorianCalendar, so both read the date on
    // the same calendar system.
    val sdf = SimpleDateFormat("dd/MM/yyyy", locale).apply { this.calendar = calendar }
    val date: Date? = sdf.parse(this)
    return SimpleDateFormat("EEE dd MMM", locale).apply {
        this.calendar = calendar
    }.format(date ?: "")
}

fun formatDeliverySlot(dateAsString: String, hoursAndMins: String, context: Context): String {
    return try {
        val calendar = Calendar.getInstance()
        val date: Date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(dateAsString)
        calendar.time = date
        val localDateTime = LocalDateTime.of(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            hoursAndMins.split(":")[0].toInt(), hoursAndMins.split(":")[1].toInt()
        )
        // The slot time is read as a GMT+3 wall time, and a slot in the past gives a negative
        // count.
        val minutes = Duration.between(LocalDateTime.now(ZoneId.of(KUWAIT_ZONE)), localDateTime)
            .toMinutes()
        val hours = minutes / 60
        when {
            // For example, 45 minutes away shows "45" in the minutes placeholder.
            minutes <= 90 -> context.getString(R.string.mins_placeholder, minutes.toString())
            // Slots 720 minutes or more away show the day and short month instead of a duration.
            minutes >= (60 * 12) -> {
                val formattedDate = LocalDate.parse(dateAsString, DATE_PATTERN)
                context.getString(
                    R.string.day_year_month_format,
                    formattedDate.dayOfMonth.toString(),
                    formattedDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                        .toString()
                )
            }
            else -> context.getString(
                R.string.hours_placeholder,
                hours.toString(),
                (hours + 1).toString()
            )
        }
    } catch (e: Throwable) {
        // Any failure, such as a bad date or a time without a colon, shows the closed label.
        context.getString(R.string.closed)
    }
}

private val DATE_PATTERN = DateTimeFormatter.ofPattern("dd/MM/yyyy")

fun String.formatYyyyMmDdToDdMmm(): String {
    // With no formatter, the input must be ISO "yyyy-MM-dd".
    return LocalDate.parse(this).format(DateTimeFormatter.ofPattern("dd MMM"))
}

fun Double.formatToThreeDecimal(): String {
    return try {
        // Always gives three decimals in the default locale, so 1.5 becomes "1.500".
        DecimalFormat("0.000").format(this)
    } catch (e: Exception) {
        "0.000"
    }
}


fun String?.toSavings(): String {
    // A null input gives "-0%", and "15" gives "-15%".
    return "-${this ?: "0"}%"
}

fun String.convertDateFormat(inputFormat: String, outputFormat: String): String {
    return try {
        val inputFormatter = DateTimeFormatter.ofPattern(inputFormat)
        val outputFormatter = DateTimeFormatter.ofPattern(outputFormat)
        // The input is parsed as a date-time, so inputFormat must include time fields; a parse
        // failure returns an empty string.
        val dateTime = LocalDateTime.parse(this, inputFormatter)
        dateTime.format(outputFormatter)
    } catch (e: DateTimeParseException) {
        e.printStackTrace()
        ""
    }
}

fun <T> transposeForRowWiseLayout(data: List<T>, rowCount: Int): List<T> {
    if (rowCount <= 0 || data.isEmpty()) return data

    // Ceiling division: 7 items with rowCount 3 give 3 columns, chunked as [0,1,2],[3,4,5],[6].
    val columnCount = (data.size + rowCount - 1) / rowCount
    val grid = data.chunked(columnCount)

    val transposed = mutableListOf<T>()

    // Reading column by column turns that grid into 0,3,6,1,4,2,5.
    for (col in 0 until columnCount) {
        for (row in 0 until rowCount) {
            // getOrNull skips the cells missing from a short last chunk or from absent rows.
            grid.getOrNull(row)?.getOrNull(col)?.let {
                transposed.add(it)
            }
        }
    }

    return transposed
}

/**
 * Maps the literal string "null" to a real null
 */
fun String?.nullIfNullText(): String? {
    // A null receiver fails the comparison and is returned as null.
    return if (this.equals("null")) null else this
}

/**
 * Whether the active network is connected
 */
fun isConnectedToNetwork(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // Returns false when there is no active network.
    return activeNetwork?.isConnected == true
}

fun String.isNoInternetError(): Boolean {
    // Case-insensitive substring match on the error message.
    return this.contains("host", true)
}

/**
 * Converts a date string from "dd/MM/yyyy" format to "MMMM d" format (e.g., "September 10").
 */
fun String.formatDate(): String {
    val inputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
    val outputFormatter = DateTimeFormatter.ofPattern("MMMM d", Locale.ENGLISH)
    val date = LocalDate.parse(this, inputFormatter)
    return date.format(outputFormatter)
}

/*
 * Formats dates as Russian-locale text in a chosen time zone. Every public method passes its
 * pattern to one private helper, which builds a new SimpleDateFormat for each call.
 */
package com.es.ovisit.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates shown in the given time zone (the device's when it is null).
 */
object DateFormatter {
    private val locale = Locale("ru")

    /**
     * With a null zone, the formatter keeps the default zone it was created with, which is the
     * device's.
     */
    private fun format(pattern: String, date: Date, timeZone: TimeZone?): String =
        SimpleDateFormat(pattern, locale).apply { timeZone?.let { this.timeZone = it } }.format(date)

    fun onlyTime(date: Date, timeZone: TimeZone?) = format("HH:mm", date, timeZone)

    fun onlyDate(date: Date, timeZone: TimeZone?) = format("dd.MM.yyyy", date, timeZone)

    /**
     * LLLL gives the standalone month name, which in Russian is lowercase, so its first letter is
     * raised.
     */
    fun monthWithYear(date: Date, timeZone: TimeZone?) = format("LLLL yyyy", date, timeZone)
        .replaceFirstChar { it.titlecase(locale) }

    /**
     * Day, month and time, e.g. "16 декабря, 09:00"; an empty string when there is no date.
     */
    fun nearestDate(date: Date?, timeZone: TimeZone?) =
        date?.let { format("d MMMM, HH:mm", it, timeZone) } ?: ""
}

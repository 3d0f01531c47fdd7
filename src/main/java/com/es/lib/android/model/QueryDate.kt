/*
 * Turns a date into text with a SimpleDateFormat pattern in the default locale, and the secondary
 * constructor uses a day.month.year pattern.
 */
package com.es.lib.android.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QueryDate(private val date: Date, private val pattern: String) {
    @Suppress("UNUSED")
    constructor(date: Date) : this(date, "dd.MM.yyyy")

    override fun toString(): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this.date)
}

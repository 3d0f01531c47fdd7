/*
 * Calendar helpers for the schedule screens: month names from a 1-12 month, and the padded day
 * list of a month grid.
 */
package com.es.ovisit.utils

import java.util.Calendar

object Utils {

    /**
     * [month] is 1-12, as the schedule sends it; [months] holds the names from January on.
     */
    fun getNameOfMonth(month: Int, months: Array<String>): String = months[month - 1]

    /**
     * The days of the month ([month] 1-12) for a grid whose weeks start on Monday: one -1 for
     * every weekday before the 1st, then 1 to the last day.
     */
    fun getAllDayOfMonth(month: Int, year: Int): List<Int> {
        val calendar = Calendar.getInstance()
        // Clears the current time from the instance, so only the date set next is counted.
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // Calendar counts Sunday as 1, Monday as 2
        val before = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        // Example: a month whose 1st is a Wednesday gives (4 + 5) % 7 = 2. The list then holds two
        // -1 cells, followed by 1 up to the month's last day.
        return List(before) { -1 } + (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }
}

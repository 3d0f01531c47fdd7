/*
 * Formats elapsed time with Locale.US so digits stay ASCII; hours are not capped, e.g. 36 000 000
 * ms gives "10:00:00".
 */
package com.es.lib.android.helper

import java.util.Locale

object Dates {
    /**
     * Milliseconds as H:MM:SS, or MM:SS under an hour; e.g. 3 723 000 gives "1:02:03".
     */
    fun formatInterval(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds % 60)
    }
}

/*
 * Builds a notification that opens a given activity intent when tapped, and returns a
 * NotificationManager after registering a high-importance channel on O and later. The builder only
 * names its channel by id, so on O and later notificationManager must have created that channelId
 * before a notification from pendingNotification is posted. The two functions share no state
 * beyond that id.
 */
package com.es.lib.android.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat

class Notifications {

    companion object {
        fun pendingNotification(context: Context, intent: Intent,
                                channelId: String, title: String, content: String, smallIcon: Int): Notification {

            return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT)
                })
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .build()
        }

        fun notificationManager(context: Context, channelId: String, channelName: String): NotificationManager {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from O on; calling createNotificationChannel again with an
            // existing id does not change that channel's importance or sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioAttributes.Builder().build())
                // Durations alternate off and on in milliseconds: wait 500, vibrate 500, wait 500.
                channel.vibrationPattern = longArrayOf(500, 500, 500)
                notificationManager.createNotificationChannel(channel)
            }
            return notificationManager
        }

    }
}

/*
 * Shows a system notification for every Firebase Cloud Messaging message delivered to this
 * service. On Android O and later it first registers a high-importance channel, named after the
 * app, with lights and vibration. It then builds a notification on that channel, titled with the
 * app name and carrying the message's notification body, and posts it under a fixed ID.
 */
package com.norvavio.video.music.player.broadcastreceiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norvavio.video.music.player.R

import org.json.JSONObject

class MyFirebaseInstanceIdService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        JSONObject(data)

        // The channel ID is the app name, so every message reuses one channel. Creating a channel
        // whose ID already exists does not add a second one.
        val channelId = getString(R.string.app_name)
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        val vibrate = longArrayOf(0, 1000, 500, 1000)

        // Notification channels exist only from API 26, and older versions use the builder's own
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(channelId, getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_HIGH)
            // Configure the notification channel.
            mChannel.description = ""
            mChannel.enableLights(true)
            mChannel.vibrationPattern = vibrate
            mChannel.enableVibration(true)

            mNotificationManager.createNotificationChannel(mChannel)
        }

        val mBuilder = NotificationCompat.Builder(this, channelId)
                .setAutoCancel(true).setContentTitle(getString(R.string.app_name))
                .setContentText(remoteMessage.notification?.body).setDefaults(android.app.Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon)
                .setColor(android.graphics.Color.BLUE)

        val notification = mBuilder.build()
        // The fixed ID 1000 makes each new message replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(1000, notification)
    }
}

/*
 * Relays any intent it receives as a "NOTIFICATION_CLICKS_BCR" broadcast, with the original action
 * string in the "NC_BROADCAST_ACTION" extra.
 */
package com.norvavio.video.music.player.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            context.sendBroadcast(Intent("NOTIFICATION_CLICKS_BCR").putExtra("NC_BROADCAST_ACTION", intent.getAction()));
        }
    }
}

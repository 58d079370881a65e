/*
 * Writes push message content into TinyDB. Each receipt first clears the notification flag. Only
 * when the intent extras carry a non-empty "body" does it set the flag again and store the title,
 * body and image strings.
 */
package com.norvavio.video.music.player.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.TinyDB

class FireBaseBroadcastReceiver  : BroadcastReceiver() {
    lateinit var tinyDB: TinyDB

    override fun onReceive(context: Context?, intent: Intent?) {
        // db is null when context is null, and then every write below is skipped.
        val db = context?.let { TinyDB(it) }
        // Cleared up front, so a message with a missing or empty body leaves the flag false.
        db?.putBoolean(Const.notification,false)
        intent?.let {
            val extras = it.extras
            if(extras?.getString("body") != null) {
                if(extras.getString("body")?.isNotEmpty() == true) {
                    db?.putBoolean(Const.notification,true)
                    // Casting to String? and calling toString() turns a missing extra into the
                    // text "null" instead of null. The same applies to image below.
                    db?.putString(Const.notificationTitle,(extras.getString("title") as String?).toString())
                    db?.putString(Const.notificationBody,(extras.getString("body") as String?).toString())
                    db?.putString(Const.notificationImage,(extras.getString("image") as String?).toString())
                }
            }
        }
    }
}

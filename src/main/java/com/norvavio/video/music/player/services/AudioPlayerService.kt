/*
 * Runs a foreground service that shows a custom audio-control notification for
 * MainViewModel.currentAudio and passes notification button taps on to static playback hooks on
 * MainActivity. onCreate registers two receivers: a local one that rebuilds the notification on
 * play or playing-state broadcasts, and a context-registered one for button clicks. onStartCommand
 * creates the channel and enters the foreground, and the notificationManager it caches is what the
 * receivers use for later updates. getUpdatedNotification reads MainActivity.audioPlayer.isPlaying
 * on every rebuild, so the play/pause icon follows the player's state at that moment. onDestroy
 * undoes these steps and relies on the receivers registered in onCreate.
 */
package com.norvavio.video.music.player.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.SplashActivity
import com.norvavio.video.music.player.broadcastreceiver.NotificationReceiver
import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.repository.AudioRepo
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.android.ext.android.getDefaultScope

class AudioPlayerService : Service() {
    private var notificationManager: NotificationManager? = null
    lateinit var lbm: LocalBroadcastManager
    private val notificationID = 101
    lateinit var audioRepo: AudioRepo
    /**
     * Resolved from the Koin default scope when the service object is constructed, before onCreate
     * runs; currentAudio is read on every rebuild to pick the notification contents.
     */
    val mViewModel: MainViewModel = getDefaultScope().get()
    lateinit var tinyDB:TinyDB
    /**
     * The service is being created.
     */
    override fun onCreate() {
        super.onCreate()
         tinyDB = TinyDB(applicationContext)
        // AudioRepo receives the AppDatabase resolved from the same Koin default scope.
        audioRepo=AudioRepo(this, getDefaultScope().get(AppDatabase::class))

        val filter = IntentFilter()
        filter.addAction("com.norvavio.video.music.player.SERVICE_PLAY_AUDIO")  //action fires from appui to play new song
        filter.addAction("com.norvavio.video.music.player.PLAYING_CHANGED")    //action fires to update service playing status update
        lbm = LocalBroadcastManager.getInstance(this)
        // The local manager delivers only broadcasts sent through LocalBroadcastManager inside
        // this process.
        lbm.registerReceiver(playerStateReceiver, filter)
        // This context-registered receiver is the one that onDestroy removes with
        // unregisterReceiver.
        registerReceiver(notificationButtonBCR, IntentFilter("NOTIFICATION_CLICKS_BCR"))
    }

    /**
     * The service is starting, due to a call to startService()
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent arrives when START_STICKY recreates the service with no pending start; in
        // that case neither the channel setup nor startForeground runs.
        if (intent != null) {

            createNotificationChannel()
            startForeground(notificationID,  if (mViewModel.currentAudio.value != null) getUpdatedNotification(mViewModel.currentAudio.value!!) else null)
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    private fun createNotificationChannel() {
        // Caches the manager in a field. Until this runs, the receivers' notify calls use a null
        // manager through ?. and do nothing.
        notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java) as NotificationManager
        // Notification channels exist only from API 26 onward, and the channel id must match the
        // one passed to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel("AudioPlayerChannel", "AudioPlayerChannel", NotificationManager.IMPORTANCE_LOW)
            notificationManager?.createNotificationChannel(serviceChannel)
        }
    }

    private fun getUpdatedNotification(obj:AudioItemsEntity): Notification {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.putExtra("fromSongService", "fromSongService")
        // Tapping the notification body opens MainActivity with the "fromSongService" extra.
        val notificationPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationViewSmall = RemoteViews(packageName, R.layout.audio_notification_control)

        val seekPendingIntent: PendingIntent
        val seekFwdPendingIntent: PendingIntent
        val playBtnPendingIntent: PendingIntent
        val closePendingIntent: PendingIntent
        val layoutPendingIntent: PendingIntent

        val seekRevIntent = Intent(this, NotificationReceiver::class.java).setAction("NC_ACTION_REV")
        val seekFwdIntent = Intent(this, NotificationReceiver::class.java).setAction("NC_ACTION_FWD")
        val playPauseIntent = Intent(this, NotificationReceiver::class.java).setAction("NC_ACTION_PLAY_PAUSE")
        val closeIntent = Intent(this, NotificationReceiver::class.java).setAction("NC_ACTION_CLOSE")
        val launchSplashIntent = Intent(this, NotificationReceiver::class.java).setAction("NC_ACTION_LaunchSplash")

        // All five use request code 0 but have different actions, so Intent.filterEquals treats
        // them as separate PendingIntents; FLAG_UPDATE_CURRENT refreshes any existing one.
        seekPendingIntent = PendingIntent.getBroadcast(this, 0, seekRevIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        seekFwdPendingIntent = PendingIntent.getBroadcast(this, 0, seekFwdIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        playBtnPendingIntent = PendingIntent.getBroadcast(this, 0, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        closePendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        layoutPendingIntent = PendingIntent.getBroadcast(this, 0, launchSplashIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        if (MainActivity.audioPlayer.isPlaying) notificationViewSmall.setImageViewResource(R.id.ivPlayPause, R.drawable.ic_pause) else notificationViewSmall.setImageViewResource(R.id.ivPlayPause, R.drawable.ic_play_btn)
        notificationViewSmall.setOnClickPendingIntent(R.id.ivSeekPrev, seekPendingIntent)
        notificationViewSmall.setOnClickPendingIntent(R.id.ivSeekFrw, seekFwdPendingIntent)
        notificationViewSmall.setOnClickPendingIntent(R.id.ivPlayPause, playBtnPendingIntent)
        notificationViewSmall.setOnClickPendingIntent(R.id.ivClose, closePendingIntent)
        // A tap on the layout root goes to NotificationReceiver with NC_ACTION_LaunchSplash, while
        // the builder's content intent opens MainActivity directly.
        notificationViewSmall.setOnClickPendingIntent(R.id.root, layoutPendingIntent)

        notificationViewSmall.setTextViewText(R.id.tvTitle, obj.title)
        // The info line reads "artist / formatted duration"; duration is parsed with toLong, which
        // throws NumberFormatException on non-numeric text.
        notificationViewSmall.setTextViewText(R.id.tvInfo, obj.artist+" / "+getDuration(obj.duration.toLong()))
        return NotificationCompat.Builder(this, "AudioPlayerChannel")
            .setContentIntent(notificationPendingIntent)
            .setSmallIcon(R.drawable.ic_audio_thumb)
            .setSound(null)
            .setContent(notificationViewSmall)
            .setAutoCancel(false)
            .build()
    }

    /**
     * IBinder is the interface that clients can use to communicate with the service
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun stopPlayer() {
        // Acts on the shared static player in MainActivity: playback stops and its media items are
        // cleared.
        MainActivity.audioPlayer.stop()
        MainActivity.audioPlayer.clearMediaItems()
    }

    private val playerStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions rebuild the notification under the same id, replacing the one currently
            // shown.
            when (intent.action) {
                "com.norvavio.video.music.player.SERVICE_PLAY_AUDIO" -> {
                    notificationManager?.notify(notificationID, if (mViewModel.currentAudio.value != null) getUpdatedNotification(mViewModel.currentAudio.value!!) else null)
                }
                "com.norvavio.video.music.player.PLAYING_CHANGED" -> {
                    notificationManager?.notify(notificationID,  if (mViewModel.currentAudio.value != null) getUpdatedNotification(mViewModel.currentAudio.value!!) else null)
                }

            }
        }
    }
    private val notificationButtonBCR: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras

            if (extras != null) {
                // Dispatches on the "NC_BROADCAST_ACTION" string extra, and intents without extras
                // are ignored.
                when (extras.getString("NC_BROADCAST_ACTION")) {
                    "NC_ACTION_PLAY_PAUSE" -> { MainActivity.ncPlayPause()
                        // Only play/pause rebuilds the notification here, because the icon depends
                        // on isPlaying; seek actions leave it unchanged.
                        notificationManager?.notify(notificationID, if (mViewModel.currentAudio.value != null) getUpdatedNotification(mViewModel.currentAudio.value!!) else null)
                    }
                    "NC_ACTION_LaunchSplash" -> startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    "NC_ACTION_CLOSE" -> {
                        MainActivity.ncClose()
                        // After MainActivity's close hook runs, stopSelf ends the service, which
                        // leads to onDestroy.
                        this@AudioPlayerService.stopSelf()
                    }
                    "NC_ACTION_FWD" -> MainActivity.ncSeekFWD()
                    "NC_ACTION_REV" -> MainActivity.ncSeekRev()
                }
            }
        }
    }

    /**
     * Removes the notification, stops the player and unregisters the receivers
     */
    override fun onDestroy() {
        // Cancels the notification before stopping the player, then unregisters both receivers so
        // that neither fires after destruction.
        notificationManager?.cancel(notificationID)
        stopPlayer()
        lbm.unregisterReceiver(playerStateReceiver)
        unregisterReceiver(notificationButtonBCR)
        super.onDestroy()
    }
}

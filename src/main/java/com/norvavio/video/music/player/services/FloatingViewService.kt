/*
 * Shows a movable overlay window that plays a local video file in a small ExoPlayer view. onCreate
 * inflates the overlay, attaches it to the WindowManager, creates the player and registers for ad
 * broadcasts, but only when overlay permission is granted. onStartCommand then plays the view
 * model's current video from the seek position carried by the intent. Touches on the player view
 * drag the window and toggle the controls, and ad broadcasts pause and resume playback. The
 * landscape button hands the position to the full-screen activity, and onDestroy saves the
 * position, releases the player and removes the overlay.
 */
package com.norvavio.video.music.player.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.VideoPlayerActivity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.repository.VideosRepo
import com.norvavio.video.music.player.utils.StopAudioServiceIfIsRunning
import com.norvavio.video.music.player.utils.hasOverLayPerm
import com.norvavio.video.music.player.utils.savePosition
import com.norvavio.video.music.player.utils.shortToast
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.viewmodel.MainViewModel
import java.io.File
import org.koin.android.ext.android.get

class FloatingViewService : Service() {
    /**
     * Null until onCreate inflates it with overlay permission; onStartCommand and onDestroy check
     * it, so nothing is played or removed when the window was never added.
     */
    var mFloatingView: View? = null
    var mWindowManager: WindowManager? = null
    /**
     * Created in initPlayer and set back to null by stopPlayer; every use goes through a safe
     * call, so calls after release do nothing.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Set when playback reaches STATE_ENDED and cleared again on STATE_READY.
     */
    var isVideoEnded: Boolean = false
    /**
     * Resolved from Koin when the service is constructed; it supplies the current video and its
     * index.
     */
    val mViewModel: MainViewModel = get()
    lateinit var playerView: PlayerView
    lateinit var tinyDB: TinyDB
    lateinit var VideosRepo: VideosRepo
    /**
     * Kept so onDestroy can unregister the receiver; it stays null without overlay permission, and
     * the unregister call is then skipped.
     */
    var lbm: LocalBroadcastManager? = null

    /**
     * Copied from the view model on each start command and forwarded as a string to the
     * full-screen activity.
     */
    private var currentVideoPos = 0
    /**
     * The listener videoPlay added last; it is removed before the next one is added.
     */
    private var playerListener: Player.EventListener? = null
    var ivFav: ImageView? = null


    override fun onCreate() {
        super.onCreate()
        // Without overlay permission nothing is set up, the lateinit fields stay uninitialized and
        // the service stays idle.
        if (hasOverLayPerm(this)) {
            tinyDB = TinyDB(applicationContext)
            VideosRepo = VideosRepo(this, get())
            //Inflate the floating view layout we created
            mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_player, null)

            // The !! throws if the layout lacks this id; playerView must be set before
            // initFloatingView, whose touch listener uses it.
            playerView = mFloatingView?.findViewById<PlayerView>(R.id.playerView)!!

            mFloatingView?.findViewById<View>(R.id.ivClose)?.setOnClickListener {
                // stopSelf leads to onDestroy, which saves the position and removes the window.
                stopSelf()
            }
            mFloatingView?.findViewById<View>(R.id.ivLandScape)?.setOnClickListener {
                openAppToPlayFullScreen()
            }
            ivFav = mFloatingView?.findViewById(R.id.ivFav)



            // The overlay is attached first; the player created next is the one onStartCommand
            // later plays into.
            initFloatingView()
            initPlayer()



            // mBroadcastReceiver compares intent actions against these same literals, so the
            // strings must stay in step.
            val filter = IntentFilter().apply {
                addAction("AD_BEGIN_TO_SHOW")
                addAction("AD_DISMISS")
            }


            lbm = LocalBroadcastManager.getInstance(this)
            lbm?.registerReceiver(mBroadcastReceiver, filter)

        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (hasOverLayPerm(this)) {
            // The seek position arrives as a string, matching what openAppToPlayFullScreen sends.
            // A missing extra, or no intent (a restart of the sticky service), means no playback,
            // and a non-numeric value makes toLong throw.
            val floatingSeekPos = intent?.getStringExtra("FLOATING_VIDEO_SEEK_POS")
            val seekPos = floatingSeekPos?.toLong()
            // Refreshed on every start command so the index sent on to full screen matches the
            // video now playing.
            currentVideoPos = mViewModel.currentVideoPos

            // Playback starts only when the overlay exists and a position was given; a null
            // current video makes videoPlay do nothing.
            if (mFloatingView != null && seekPos != null) videoPlay(
                mViewModel.currentVideo.value,
                seekPos
            )

        }


        return super.onStartCommand(intent, flags, startId)
    }

    fun initFloatingView() {
        // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on; older releases use
        // TYPE_PHONE.
        val LAYOUT_FLAG: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        //Add the view to the window.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            LAYOUT_FLAG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        //Specify the view position
        params.gravity = Gravity.TOP or Gravity.LEFT
        //Initially view will be added to top-left corner
        params.x = 0
        // Offsets count from the top-left because of the gravity above, so the window starts at
        // the left edge, 100 pixels down.
        params.y = 100

        //Add the view to the window
        mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Adding an overlay window needs the permission checked in onCreate.
        mWindowManager?.addView(mFloatingView, params)


        //Drag and move mFloatingView using user's touch action.
        mFloatingView?.findViewById<View>(R.id.playerView)
            ?.setOnTouchListener(object : View.OnTouchListener {
                // Captured on ACTION_DOWN so each move is measured from the start of the gesture
                // rather than accumulated.
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        // The controller is toggled on every down event, so a drag also shows or
                        // hides the controls.
                        MotionEvent.ACTION_DOWN -> {
                            //remember the initial position.
                            initialX = params.x
                            initialY = params.y

                            //get the touch location
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY

                            // A tap toggles the player controls
                            if (playerView.isControllerVisible) {
                                playerView.hideController()
                            } else {
                                playerView.showController()
                            }


                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            val mLastTouchX = event.rawX
                            val mLastTouchY = event.rawY
                            return true
                        }
                        // Example: down with params.x 0 and rawX 200, then a move to rawX 260
                        // gives params.x 60.
                        MotionEvent.ACTION_MOVE -> {
                            //Calculate the X and Y coordinates of the view.
                            params.x = initialX + (event.rawX - initialTouchX).toInt()
                            params.y = initialY + (event.rawY - initialTouchY).toInt()
                            //Update the layout with new X & Y coordinates
                            if (mWindowManager != null) {
                                mWindowManager!!.updateViewLayout(mFloatingView, params)
                            }
                            return true
                        }
                    }
                    // Other actions, such as cancel, are not consumed.
                    return false
                }
            })
    }


    fun initPlayer() {
        // Lets the TS extractor search 1500 packets of 188 bytes, 282000 bytes, for timestamps.
        val extractorsFactory: DefaultExtractorsFactory = DefaultExtractorsFactory()
            .setTsExtractorTimestampSearchBytes(1500 * TsExtractor.TS_PACKET_SIZE)
        // Extension decoders are allowed when present and are ordered after the core renderers of
        // the same type.
        val renderersFactory: RenderersFactory =
            DefaultRenderersFactory(this).setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            )
        player = SimpleExoPlayer.Builder(this, renderersFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(this, extractorsFactory))
            .build()
    }

    /**
     * Maps the stored speed label to playback parameters on the current player; with no player
     * nothing happens.
     */
    fun playWithSpeed() {

        var speed = tinyDB.getString("PLAYBACK_SPEED")
        // An unset preference is treated as normal speed.
        if (speed == "") speed = "1.0x"

        player?.run {
            // The labels are not the exact rates: "1.2x" plays at 1.25 and "1.7x" at 1.75; an
            // unmatched label keeps the current speed.
            when (speed) {
                "1.0x" -> this.playbackParameters =
                    PlaybackParameters(1.0f)
                "1.2x" -> this.playbackParameters =
                    PlaybackParameters(1.25f)
                "1.5x" -> this.playbackParameters =
                    PlaybackParameters(1.5f)
                "1.7x" -> this.playbackParameters =
                    PlaybackParameters(1.75f)
                "2.0x" -> this.playbackParameters =
                    PlaybackParameters(2.0f)


            }

        }

    }


    /**
     * getUriForFile throws IllegalArgumentException unless the provider with this authority is
     * declared and covers the file's directory.
     */
    private fun videoPlay(videoPlayItem: VideoPlayListItemsEntity?, seekPos: Long) {
        videoPlayItem?.let { d ->

            StopAudioServiceIfIsRunning()


            player?.let { player ->
                val videoUri = FileProvider.getUriForFile(
                    this, "$packageName.provider", File(d.dataPath)
                )

                // The file path doubles as the media id, and the generic video MIME type leaves
                // format detection to the extractors.
                val mediaItem: MediaItem = MediaItem
                    .Builder()
                    .setUri(videoUri)
                    .setMimeType("video/*")
                    .setMediaId(d.dataPath)
                    .build()


                // With playWhenReady set, playback begins as soon as preparation completes.
                player.playWhenReady = true
                player.setMediaItem(mediaItem)
                player.prepare()


                playerView.player = player
                playerView.keepScreenOn = true





                // Seeks the first window to seekPos milliseconds, so a seekPos of 12000 starts 12
                // seconds in.
                player.seekTo(0, seekPos)


                // Without removal, each start command would stack another listener and an error
                // would show one toast per listener.
                playerListener?.let { player.removeListener(it) }
                player.addListener(object : Player.EventListener {
                    override fun onPlayerError(error: ExoPlaybackException) {
                        super.onPlayerError(error)
                        shortToast(
                            this@FloatingViewService,
                            getString(R.string.VideoPlayingError)
                        )
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        when (playbackState) {
                            Player.STATE_BUFFERING -> {
                            }
                            Player.STATE_ENDED -> {
                                if (!isVideoEnded) {
                                    isVideoEnded = true
                                }
                            }
                            Player.STATE_IDLE -> {
                            }
                            Player.STATE_READY -> {
                                isVideoEnded = false


                            }
                        }
                    }
                }.also { playerListener = it })

            }

            // Applied after each new item is set, so the stored speed carries over to the floating
            // player.
            playWithSpeed()


        }


    }




    /**
     * Does nothing if the player was already released.
     */
    private fun openAppToPlayFullScreen() {
        player?.run {
            val intent = Intent(this@FloatingViewService, VideoPlayerActivity::class.java)

            // Both values are sent as strings; onStartCommand reads the seek position back the
            // same way.
            intent.putExtra("FLOATING_CURRENT_VIDEO_POS", currentVideoPos.toString())
            intent.putExtra("FLOATING_VIDEO_SEEK_POS", currentPosition.toString())
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
            // Stopping here runs onDestroy, which also saves the position.
            stopSelf()

        }


    }

    /**
     * After release the instance cannot be reused, so the field is nulled and later safe calls
     * become no-ops.
     */
    fun stopPlayer() {
        player?.stop()
        player?.clearMediaItems()
        player?.release()
        player = null
    }


    override fun onDestroy() {


        // Saved before stopPlayer, which nulls the player; with no current video the key is the
        // string "null".
        player?.run {
            this@FloatingViewService.savePosition(
                mViewModel.currentVideo.value?.media_id.toString(),
                currentPosition
            )
        }
        stopPlayer()
        lbm?.unregisterReceiver(mBroadcastReceiver)
        // Skipped when the overlay was never created.
        if (mFloatingView != null) mWindowManager?.removeView(mFloatingView)
        super.onDestroy()
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            player?.run {

                if (intent.action == "AD_BEGIN_TO_SHOW") {

                    // Pauses only a playing video and marks it, so dismissal resumes only what the
                    // ad paused.
                    if (isPlaying) {
                        MainActivity.isVideoForAd = true
                        playWhenReady = false
                        playbackState
                    }
                }
                if (intent.action == "AD_DISMISS") {

                    // The flag is a static on MainActivity, so any other code that sets it also
                    // makes this player resume.
                    if (MainActivity.isVideoForAd) {
                        MainActivity.isVideoForAd = false
                        playWhenReady = true
                        playbackState
                    }
                }
            }

        }
    }
}

/*
 * Robolectric tests that drive the app where it meets the host: remote config, push messages, the
 * notification screen, the audio notification's buttons and body, and the floating pop-up player.
 * Each test builds its activities and services with Robolectric controllers and fetches shared
 * objects such as MainViewModel and RemoteDataRepository from Koin's global context. Time moves
 * forward by stepping the main looper, with short real sleeps so ExoPlayer's own thread keeps
 * pace. MediaStoreHost serves a temporary folder as the media store and writes the silent WAV
 * files that get played, and resetApp runs after every test.
 */
package com.norvavio.video.music.player

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.NotificationActivity
import com.norvavio.video.music.player.activities.SplashActivity
import com.norvavio.video.music.player.activities.VideoPlayerActivity
import com.norvavio.video.music.player.broadcastreceiver.MyFirebaseInstanceIdService
import com.norvavio.video.music.player.broadcastreceiver.NotificationReceiver
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.remote.RemoteConfigModel
import com.norvavio.video.music.player.remote.RemoteDataRepository
import com.norvavio.video.music.player.services.AudioPlayerService
import com.norvavio.video.music.player.services.FloatingViewService
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.playVideo
import com.norvavio.video.music.player.utils.remoteKey
import com.norvavio.video.music.player.utils.setIsFirstTime
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JoiningTest {
    /**
     * TemporaryFolder gives each test a fresh directory, deleted after the test, which holds the
     * WAV files and the folder MediaStoreHost serves.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A getter, so each read returns the Application that Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access rather than stored, so it always reads from whatever Koin graph is
     * current at that moment.
     */
    private val vm get() = GlobalContext.get().get<MainViewModel>()

    @After
    fun tearDown() = resetApp()

    /**
     * Advances the main looper in 100 ms steps of simulated time: idle() runs 10 steps (1 s), and
     * idle(7) runs 70 steps (7 s). A seconds value of 0 runs no steps.
     */
    private fun idle(seconds: Long = 1) = repeat((seconds * 10).toInt()) { step() }

    private fun step() {
        // Runs every main-looper task that falls due within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A short real sleep lets background threads, such as the player's, make progress, since
        // the looper clock only moves tasks on the main thread.
        Thread.sleep(5)
    }

    /** Steps the looper until [check] holds; playback here runs faster than real time, so steps are small. */
    private fun idleUntil(check: () -> Boolean) {
        // Checks before each step and returns as soon as check holds. After 3000 steps (300 s of
        // looper time) it returns without failing, leaving the assertion that follows to report
        // the miss.
        repeat(3000) { if (check()) return; step() }
    }

    /**
     * The host's part: Android creates the manifest's content providers when the process starts,
     * Robolectric does not. Firebase initialises from its provider.
     */
    private fun startFirebase() {
        // resolveContentProvider finds the manifest entry by its authority; the !! throws if the
        // merged manifest declares no such provider.
        val info = app.packageManager.resolveContentProvider("${app.packageName}.firebaseinitprovider", 0)!!
        // The class is loaded by the name the manifest gives and cast. It is then created with its
        // own ProviderInfo, so it gets the same authority and attributes it has on a device.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }

    @Test
    fun configDefaultsStayWhenTheFetchFails() {
        // setup() takes the splash through create, start, resume and visible; the idle then gives
        // the config work one second of looper time.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val rcModel = vm.rcModel
        // The view model is expected to hold the repository's own model instance, so a change made
        // through one shows in the other.
        assertSame(GlobalContext.get().get<RemoteDataRepository>().remoteConfigModel, rcModel)
        // These are the built-in values, which the test expects to be left untouched.
        assertEquals(0, rcModel.splashScreen.inter)
        assertEquals(1, rcModel.splashScreen.fix_native)
        assertEquals(0, rcModel.homeScreen.inter_drawer)
        assertEquals(0, rcModel.appOpen.AppOpen)
    }

    @Test
    fun activatedConfigStaysWhenTheFetchFails() {
        // The config holds other values than the built-in ones, as after an earlier activation.
        val activated = RemoteConfigModel().apply { splashScreen.inter = 1 }
        // The model is serialised with Gson and put under remoteKey() in the config's defaults, so
        // it is what the config returns for that key until something else is activated.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(remoteKey() to Gson().toJson(activated)))
        idle()
        // After one second of looper time, the repository is expected to have picked up that JSON,
        // so inter reads 1 rather than the built-in 0.
        assertEquals(1, GlobalContext.get().get<RemoteDataRepository>().remoteConfigModel.splashScreen.inter)
    }

    @Test
    fun pushedMessageOpensTheNotificationScreenOnNextStartAndCopies() {
        // Registers the temporary folder as the media store and grants storage permission before
        // any activity asks for media.
        MediaStoreHost.serve(tmp.root)
        app.setIsFirstTime(true)
        // The intent uses the action FCM delivers messages with, so the app's receivers for that
        // action get the title and body extras.
        app.sendBroadcast(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Sale").putExtra("body", "Half price")
        )
        idle()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Seven seconds of looper time let the splash run its timed steps before the start button
        // is pressed.
        idle(7)
        splash.findViewById<View>(R.id.btnStart).performClick()
        // The started activity is read from the shadow. It is expected to be the notification
        // screen, because a message was received and the first-time flag was set.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, next.component?.className)

        // Firebase is initialised from its provider first. The notification screen is then created
        // from the very intent that the splash started.
        startFirebase()
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, next).setup().get()
        idle()
        assertEquals("Sale", screen.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Half price", screen.findViewById<TextView>(R.id.body).text.toString())
        screen.findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy joins title and body with a newline, so "Sale" and "Half price" become "Sale\nHalf
        // price".
        assertEquals("Sale\nHalf price", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun withNothingStoredTheNotificationScreenRefusesCopyAndShare() {
        // Nothing is stored before this screen opens, so it shows its empty state.
        startFirebase()
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.no_notifications), screen.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.body).visibility)
        screen.findViewById<View>(R.id.copy).performClick()
        assertEquals(app.getString(R.string.no_data_to_copy), ShadowToast.getTextOfLatestToast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The refused copy leaves the clipboard with no clip at all.
        assertFalse(clipboard.hasPrimaryClip())
        screen.findViewById<View>(R.id.share).performClick()
        assertEquals(app.getString(R.string.no_data_to_share), ShadowToast.getTextOfLatestToast())
        // Share is refused as well: neither a chooser nor any other activity is started.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun receivedMessagePostsANotification() {
        val service = Robolectric.buildService(MyFirebaseInstanceIdService::class.java).create().get()
        // The RemoteMessage is built straight from a bundle in FCM's notification layout, with the
        // body under gcm.n.body. It is handed to the service the way the messaging library would.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Half price")
        }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The service is expected to post under notification id 1000. getNotification returns null
        // for an id that was never posted, and the next line would then fail.
        val notification = shadowOf(manager).getNotification(1000)
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun notificationButtonsActOnTheSharedPlayer() {
        MediaStoreHost.serve(tmp.root)
        // A 20-second silent WAV. Under Robolectric it still plays through to its end in far less
        // looper time.
        val wav = MediaStoreHost.wav(tmp.newFile("song.wav"), 20000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // playAudio is expected to load MainActivity's shared player and ask for
        // AudioPlayerService, whose start intent is read back from the shadow application.
        main.playAudio(vm, 0, listOf(AudioItemsEntity(title = "song", dataPath = wav.absolutePath, duration = "20000")))
        val player = MainActivity.audioPlayer
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, started.component?.className)
        // Robolectric records the service start without running it. Building the service from that
        // same intent and calling startCommand delivers its onStartCommand.
        val service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
        // Playback here runs faster than real time; once it has ended, paused, positions hold still.
        idleUntil { player.playbackState == Player.STATE_ENDED }
        // end lies close to the track's 20000 ms length; the seeks below are measured against it.
        player.playWhenReady = false
        val end = player.currentPosition

        // What the notification's buttons send.
        val tap = { action: String -> app.sendBroadcast(Intent(app, NotificationReceiver::class.java).setAction(action)); idle() }
        tap("NC_ACTION_REV")
        // Rewind is expected to step back 5000 ms: from an end near 20000, the position reads near
        // 15000, within 50 ms.
        assertEquals(end - 5000.0, player.currentPosition.toDouble(), 50.0)
        tap("NC_ACTION_FWD")
        // Forward steps 5000 ms again, which brings the position back to end.
        assertEquals(end.toDouble(), player.currentPosition.toDouble(), 50.0)
        // Play/pause flips playWhenReady from the false set above to true.
        tap("NC_ACTION_PLAY_PAUSE")
        assertTrue(player.playWhenReady)
        tap("NC_ACTION_CLOSE")
        // Close leaves the player idle and the service stopped through its own stopSelf, which
        // Robolectric records.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun tappingTheNotificationBodyOpensTheSplashInANewTask() {
        MediaStoreHost.serve(tmp.root)
        val wav = MediaStoreHost.wav(tmp.newFile("song.wav"), 20000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.playAudio(vm, 0, listOf(AudioItemsEntity(title = "song", dataPath = wav.absolutePath, duration = "20000")))
        val service = Robolectric.buildService(AudioPlayerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        // The foreground notification holds its body as RemoteViews. Applying them inflates real
        // views, so a click on root fires whatever pending intent the RemoteViews attach to it.
        val body = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        body.findViewById<View>(R.id.root).performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        // An activity started from outside any activity needs FLAG_ACTIVITY_NEW_TASK; the bit is
        // tested with a mask.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun popUpPlayerStartsWithOverlayPermissionAndReturnsToTheFullPlayer() {
        MediaStoreHost.serve(tmp.root)
        // Grants the draw-over-other-apps permission that the floating player needs.
        ShadowSettings.setCanDrawOverlays(true)
        val wav = MediaStoreHost.wav(tmp.newFile("clip.wav"), 60000)
        val video = VideoPlayListItemsEntity(media_id = 7, title = "clip", dataPath = wav.absolutePath, duration = "60000")
        // Playback here runs far faster than real time: the clip could end before the user's pause,
        // so the app's FileProvider hands it out only once the user has paused.
        val paused = CountDownLatch(1)
        // The app's FileProvider entry is looked up with GET_META_DATA, because FileProvider reads
        // its path configuration from that meta-data when it is attached.
        val files = app.packageManager.resolveContentProvider("${app.packageName}.provider", PackageManager.GET_META_DATA)!!
        ContentProviderController.of(object : FileProvider() {
            // openFile blocks until the latch is released or 10 s pass. It then serves the file as
            // FileProvider does, whether or not the latch opened in time.
            override fun openFile(uri: Uri, mode: String) = paused.await(10, TimeUnit.SECONDS).let { super.openFile(uri, mode) }
        }).create(files)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // playVideo only asks for VideoPlayerActivity; the test takes that intent from the shadow
        // and builds the activity itself.
        playVideo(main, vm, 0, arrayListOf(video))
        val full = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The user pauses and drags to 7 s.
        val fullPlayer = full.findViewById<PlayerView>(R.id.playerView).player!!
        fullPlayer.playWhenReady = false
        fullPlayer.seekTo(7000)
        // The latch is released only after the pause and the seek, so the player opens the file
        // and buffers at 7 s without running past that point.
        paused.countDown()
        // STATE_READY with playWhenReady false means the player holds at 7000 ms.
        idleUntil { fullPlayer.playbackState == Player.STATE_READY }

        // The floating button is expected to start FloatingViewService with the current file and
        // position.
        full.findViewById<View>(R.id.ivFloatingVideo).performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingViewService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(FloatingViewService::class.java, started).create().startCommand(0, 1).get()
        val popUp = service.player!!
        // The pop-up item's media id is the file path, the same file the full player had.
        assertEquals(wav.absolutePath, popUp.currentMediaItem?.mediaId)
        assertEquals(7000, popUp.currentPosition)
        // Unlike the paused full player, the pop-up starts out playing.
        assertTrue(popUp.playWhenReady)

        val controls = service.mFloatingView!!
        // These are the pop-up's own controls; exo_pause and exo_ffwd are ExoPlayer's standard
        // control ids.
        controls.findViewById<View>(R.id.exo_pause).performClick()
        idleUntil { popUp.playbackState == Player.STATE_READY }
        assertFalse(popUp.playWhenReady)
        controls.findViewById<View>(R.id.exo_ffwd).performClick()
        idle()
        val position = popUp.currentPosition
        // Fast-forward is expected to move past the paused 7000 ms; the exact step size is not
        // checked.
        assertTrue(position > 7000)

        // The landscape button goes back to the full player: it starts VideoPlayerActivity and the
        // service stops itself.
        controls.findViewById<View>(R.id.ivLandScape).performClick()
        val back = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, back.component?.className)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val again = Robolectric.buildActivity(VideoPlayerActivity::class.java, back).setup().get()
        val againPlayer = again.findViewById<PlayerView>(R.id.playerView).player!!
        // The activity's seekTo is expected to equal the pop-up's last position, and the new
        // player must be at that position or beyond it.
        assertEquals(position, again.seekTo)
        assertEquals(wav.absolutePath, againPlayer.currentMediaItem?.mediaId)
        assertTrue(againPlayer.currentPosition >= position)
    }

    @Test
    fun aNotificationWithNoImageSharesJustItsTexts() {
        // TinyDB holds a title and a body but no image, so the screen has texts to share and
        // nothing to attach.
        TinyDB(app).putString(Const.notificationTitle, "Sale")
        TinyDB(app).putString(Const.notificationBody, "Half price")
        startFirebase()
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.share).performClick()
        // The started intent is a chooser, and the share intent itself travels in its
        // EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Sale", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Half price", share.getStringExtra(Intent.EXTRA_TEXT))
        // With no image, the share carries no EXTRA_STREAM attachment.
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun thePopUpServiceRestartedWithNoIntentPlaysNothing() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(FloatingViewService::class.java).create().get()
        // what the system does when it restarts a sticky service it had killed
        (service as Service).onStartCommand(null, Service.START_FLAG_RETRY, 2)
        // The service still builds its player, but with no intent it is expected to load no media
        // item.
        assertNull(service.player!!.currentMediaItem)
    }

    @Test
    fun thePopUpPlayerStartedAgainReportsAnErrorOnce() {
        MediaStoreHost.serve(tmp.root)
        ShadowSettings.setCanDrawOverlays(true)
        val clip = MediaStoreHost.wav(tmp.newFile("clip.wav"), 60000)
        val broken = File(tmp.root, "broken.mp4").apply { writeText("not a video") }
        // The pop-up is expected to take its video from the view model's currentVideo; the seek
        // position travels as a string extra.
        vm.currentVideo.value = VideoPlayListItemsEntity(media_id = 1, title = "clip", dataPath = clip.absolutePath, duration = "60000")
        val start = Intent(app, FloatingViewService::class.java).putExtra("FLOATING_VIDEO_SEEK_POS", "0")
        // The controller is kept so that the same service instance can receive a second start.
        val controller = Robolectric.buildService(FloatingViewService::class.java, start).create().startCommand(0, 1)
        idle()
        vm.currentVideo.value = VideoPlayListItemsEntity(media_id = 2, title = "broken", dataPath = broken.absolutePath, duration = "0")
        // Toasts from the first start are cleared, so the count below covers only the broken file.
        ShadowToast.reset()
        controller.startCommand(0, 2)
        // The wait ends once the player reports an error. The extra second that follows gives any
        // duplicate toast time to show before the count is checked.
        idleUntil { controller.get().player!!.playerError != null }
        idle()
        assertEquals(app.getString(R.string.VideoPlayingError), ShadowToast.getTextOfLatestToast())
        // A second start of the same service must still produce exactly one error toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}

/*
 * Robolectric tests for audio in MainActivity's player sheet and video in VideoPlayerActivity.
 * They cover queue order under repeat and shuffle, speed, favourites, sharing, the mini player,
 * view intents, orientation, scale, the queue sheet and error reports. Each test writes silent WAV
 * files with MediaStoreHost, serves them as the media store and plays them through the app's own
 * playAudio and playVideo. A track ends within a few ms of looper time, so tests record each start
 * in started through watch, act inside whenPlaying callbacks and poll with waitFor.
 */
package com.norvavio.video.music.player

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.VideoPlayerActivity
import com.norvavio.video.music.player.adapters.PlayingQueueAdapter
import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.services.AudioPlayerService
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.playVideo
import com.norvavio.video.music.player.utils.setIsAutoResume
import com.norvavio.video.music.player.utils.setIsBackgroundPlay
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * A fresh folder per test; startMain's Music folder and the Movies files from videos() live
     * inside it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new TinyDB on each read; tests use it to seed and check stored settings by their keys.
     */
    private val db get() = TinyDB(app)
    private val vm get() = GlobalContext.get().get<MainViewModel>()
    /**
     * Read through each time, since freshPlayer replaces MainActivity.audioPlayer before every
     * test.
     */
    private val player get() = MainActivity.audioPlayer
    // The media ids a player started playing, in order. Under Robolectric a track plays much faster
    // than its length, so a test looks here rather than catching the player while it plays.
    private val started = mutableListOf<String>()

    @Before
    fun freshPlayer() {
        // The shared audio player lives in MainActivity's companion and outlives each test's
        // Application; every test starts with a new one.
        MainActivity.audioPlayer = MainActivity.initAudioPlayer()
        // The new player is watched before any test code runs, so no start of playback is missed.
        watch(player)
    }

    @After
    fun tearDown() = resetApp()

    private fun watch(p: Player) = p.addListener(object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The media id is expected to be the file path, which is why tests compare entries
            // with dataPath.
            if (isPlaying) started += p.currentMediaItem!!.mediaId
        }
    })

    /**
     * Runs [action] once, the moment the audio player starts playing: a track is over before the
     * next step of the looper.
     */
    private fun whenPlaying(action: () -> Unit) = player.addListener(object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // The listener is removed before the action runs, so a start that the action
                // itself causes does not run the action a second time.
                player.removeListener(this)
                action()
            }
        }
    })

    /**
     * Runs the main looper in small steps while ExoPlayer's thread works, until [done]. A track is
     * over a few ms of the looper's clock after it starts playing, so a test that acts while it
     * plays waits in steps of 1 ms.
     */
    private fun waitFor(stepMillis: Long = 20, done: () -> Boolean) {
        // A real-time limit of 60 s, checked between steps, makes a condition that never holds
        // fail instead of hanging.
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            // Each round advances the looper by stepMillis and then sleeps 2 ms of real time for
            // the player thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            Thread.sleep(2)
        }
        // done is checked once more, so a success right at the deadline still passes; on failure,
        // the message lists what has started.
        assertTrue("timed out; started $started", done())
    }

    /**
     * 200 ms of looper time with no real sleep, for work that stays on the main thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** MainActivity on a media store of [names] (silent WAV files of [millis] ms). */
    private fun startMain(vararg names: String, millis: Int = 300, intent: Intent? = null): ActivityController<MainActivity> {
        // TemporaryFolder.newFolder fails if the folder already exists, so startMain can run only
        // once per test.
        val folder = tmp.newFolder("Music")
        // Every track gets the same length; the default of 300 ms ends almost at once.
        names.forEach { MediaStoreHost.wav(File(folder, it), millis) }
        MediaStoreHost.serve(folder)
        db.putBoolean("IS_FIRST_TIME_LAUNCH", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Waits until the view model's audio list has one item per file, which shows that the
        // store has been read.
        waitFor { vm.allStorageAudio.value?.size == names.size }
        return controller
    }

    /** The audio player sheet, which must be showing. */
    private fun sheet(): View {
        // The cast fails if the latest dialog is of another kind, such as the speed dialog.
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(dialog.isShowing)
        // design_bottom_sheet is the Material library's id for the sheet container inside the
        // dialog.
        return dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun playingATrackOpensTheFullHeightSheetAndStartsTheService() {
        val activity = startMain("a.wav", "b.wav").get()
        // Items come in MediaStoreHost's name order, so index 1 is b.wav.
        val b = vm.allStorageAudio.value!![1]
        activity.playAudio(vm, 1, vm.allStorageAudio.value!!)
        waitFor { b.dataPath in started }
        val bs = sheet()
        assertEquals("b.wav", text(bs, R.id.tvAudioTitle))
        assertEquals("<unknown>", text(bs, R.id.tvArtist))
        // The sheet is expected to fill the screen height and to open fully expanded.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bs.layoutParams.height)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bs).state)
        assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun theEndOfATrackPlaysTheNextTheSameWithRepeatARandomWithShuffleThenNoMore() {
        val activity = startMain("a.wav", "b.wav").get()
        val all = vm.allStorageAudio.value!!
        val played = mutableListOf<AudioItemsEntity>()
        // observeForever records every item made current, repeats included, whereas the check
        // below uses started.distinct().
        vm.currentAudio.observeForever { played += it }
        activity.playAudio(vm, 0, all)
        // Two 300 ms tracks end long before the 60 s limit, and the toast marks the end of the
        // queue.
        waitFor { toast() == app.getString(R.string.no_more_audios) }
        // Each track appears once, in queue order.
        assertEquals(all, played)
        assertEquals(all.map { it.dataPath }, started.distinct())
        // repeat: the same track again and again
        db.putBoolean("AUDIO_REPEAT", true)
        activity.playAudio(vm, 1, all)
        waitFor { played.size >= 5 }
        // played already holds a and b from the first run, so from the third entry on, each entry
        // must be the very object all[1].
        assertTrue(played.drop(2).all { it === all[1] })
        // shuffle turns repeat off; then even after the last track one of the queue plays
        sheet().findViewById<View>(R.id.ivShuffle).performClick()
        assertFalse(db.getBoolean("AUDIO_REPEAT"))
        ShadowToast.reset()
        // With shuffle on, no end-of-queue toast shows even after eight plays of a two-track
        // queue.
        waitFor { played.size >= 8 }
        assertTrue(all.containsAll(played))
        assertEquals(null, ShadowToast.getLatestToast())
        // neither: the queue runs out
        sheet().findViewById<View>(R.id.ivShuffle).performClick()
        // A second shuffle click turns shuffle off; with repeat still off, the queue runs out
        // again.
        waitFor { toast() == app.getString(R.string.no_more_audios) }
    }

    @Test
    fun theSheetSharesTheTrackThatPlaysNow() {
        val activity = startMain("a.wav", "b.wav").get()
        activity.playAudio(vm, 0, vm.allStorageAudio.value!!)
        waitFor { toast() == app.getString(R.string.no_more_audios) }
        // After the queue ends, the sheet keeps showing the last track, b.wav.
        assertEquals("b.wav", text(sheet(), R.id.tvAudioTitle))
        sheet().findViewById<View>(R.id.ivShare).performClick()
        // Share starts a chooser whose wrapped intent streams a URI ending in the file name.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("b.wav", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun theSpeedDialogSetsEachSpeedOfItsTableAndStoresIt() {
        val activity = startMain("a.wav", millis = 3000).get()
        activity.playAudio(vm, 0, vm.allStorageAudio.value!!)
        waitFor { started.size == 1 }
        val speedButton = sheet().findViewById<View>(R.id.ivSpeedAudio)
        // Each label is paired with the speed it sets. Two labels are rounded: "1.2x" sets 1.25
        // and "1.7x" sets 1.75.
        listOf("1.0x" to 1f, "1.2x" to 1.25f, "1.5x" to 1.5f, "1.7x" to 1.75f, "2.0x" to 2f).forEachIndexed { i, (label, factor) ->
            speedButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val rv = dialog.findViewById<DiscreteScrollView>(R.id.rv)
            // it opens on the stored speed
            assertEquals(maxOf(i - 1, 0), rv.currentItem)
            // the user's swipe to the i-th speed
            rv.scrollToPosition(i)
            dialog.findViewById<View>(R.id.btnOk).performClick()
            // The label is stored and the factor reaches the player at once, without a restart.
            assertEquals(label, db.getString("AUDIO_PLAYBACK_SPEED"))
            assertEquals(factor, player.playbackParameters.speed)
        }
    }

    @Test
    fun theHeartAddsTheTrackToFavouritesAndTakesItOff() {
        // A 60 s track, so it is still loaded when the heart is tapped.
        val activity = startMain("a.wav", millis = 60_000).get()
        val a = vm.allStorageAudio.value!![0]
        activity.playAudio(vm, 0, listOf(a))
        waitFor { started.size == 1 }
        sheet().findViewById<View>(R.id.ivFavourite).performClick()
        // The favourite is saved through the database, and waitFor gives that time to finish.
        waitFor { vm.isFav(a) }
        val dao = GlobalContext.get().get<AppDatabase>().audioPlayListItemsDAO()
        // Playlist id 1 is expected to be the favourites list, now holding only this track.
        assertEquals(listOf(a.dataPath), dao.getItemsByPlayListID(1).map { it.dataPath })
        // reopened, the sheet knows it as a favourite
        sheet().findViewById<View>(R.id.btnBack).performClick()
        // onMiniClick reopens the sheet, as a tap on the mini player does.
        activity.onMiniClick()
        idle()
        sheet().findViewById<View>(R.id.ivFavourite).performClick()
        waitFor { !vm.isFav(a) }
        assertEquals(app.getString(R.string.removedFav), toast())
    }

    @Test
    fun theMiniPlayerReopensTheSheetWithoutRestartPausesResumesAndCloses() {
        val activity = startMain("a.wav", millis = 3000).get()
        // The music tab is selected before playing; the mini player is expected to show there once
        // the sheet closes.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.music_nav
        idle()
        activity.playAudio(vm, 0, vm.allStorageAudio.value!!)
        waitFor { started.size == 1 }
        sheet().findViewById<View>(R.id.btnBack).performClick()
        val mini = activity.findViewById<View>(R.id.miniPlayView)
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals("a.wav", text(mini, R.id.tvTitle))
        val at = player.currentPosition
        // Playback runs faster than real time, so by its first start the 3000 ms track is already
        // past 1000 ms.
        assertTrue(at > 1000)
        mini.performClick()
        // Reopening must not restart the track, so the position never moves back.
        assertTrue(player.currentPosition >= at)
        val states = mutableListOf<Boolean>()
        var title = ""
        // The checks run inside the next start of playback, which is the one moment the 3000 ms
        // track is still surely playing.
        whenPlaying {
            title = text(sheet(), R.id.tvAudioTitle)
            sheet().findViewById<View>(R.id.btnBack).performClick()
            val playPause = mini.findViewById<View>(R.id.ivPlayPause)
            playPause.performClick()
            states += player.playWhenReady
            playPause.performClick()
            states += player.playWhenReady
            mini.findViewById<View>(R.id.ivCancelPlay).performClick()
            states += player.playWhenReady
            states += mini.visibility == View.GONE
        }
        // Four entries: the state after pause, after play, after cancel, and whether the mini
        // player was hidden.
        waitFor { states.size == 4 }
        assertEquals("a.wav", title)
        // paused, playing again, then stopped and hidden
        assertEquals(listOf(false, true, false, true), states)
    }

    @Test
    fun leavingMainPausesUnlessBackgroundPlayIsOn() {
        val controller = startMain("a.wav", millis = 3000)
        val playWhenReady = mutableListOf<Boolean>()
        fun leaveWhilePlaying() {
            whenPlaying {
                // The activity is paused and resumed inside the callback, so playWhenReady is read
                // while the track still plays.
                controller.pause()
                playWhenReady += player.playWhenReady
                controller.resume()
            }
            val before = playWhenReady.size
            controller.get().playAudio(vm, 0, vm.allStorageAudio.value!!)
            // before counts the entries from earlier calls, so the wait ends on this call's own
            // entry.
            waitFor { playWhenReady.size > before }
        }
        app.setIsBackgroundPlay(true)
        leaveWhilePlaying()
        app.setIsBackgroundPlay(false)
        leaveWhilePlaying()
        // With background play on, playWhenReady stayed true through onPause; with it off, the
        // player paused.
        assertEquals(listOf(true, false), playWhenReady)
    }

    @Test
    fun aViewIntentForAnAudioFilePlaysIt() {
        // Shared/ lies outside the Music folder that startMain serves, so this file is not in the
        // store's list.
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 2000)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/wav")
        // The VIEW intent is the one MainActivity is built with.
        startMain("a.wav", intent = intent)
        waitFor { file.absolutePath in started }
        assertEquals("v.wav", text(sheet(), R.id.tvAudioTitle))
    }

    @Test
    fun anAudioLinkWithNoFilePathPlaysNothing() {
        // A content URI with no file path behind it: the player gets no item, and the noaud toast
        // shows.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.example.files/audio/7"), "audio/mpeg")
        startMain("a.wav", intent = intent)
        idle()
        assertEquals(0, player.mediaItemCount)
        assertEquals(app.getString(R.string.noaud), toast())
    }

    @Test
    fun withShuffleAnOpenedAudioFileEndsWithNoQueue() {
        // Shuffle is on before the app starts. The opened file is expected to end with no other
        // track taking its place, so the sheet still shows it.
        db.putBoolean("AUDIO_SHUFFLE", true)
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 300)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/wav")
        startMain("a.wav", intent = intent)
        waitFor { player.playbackState == Player.STATE_ENDED }
        idle()
        assertEquals("v.wav", text(sheet(), R.id.tvAudioTitle))
    }

    @Test
    fun theQueueGoesOnAcrossARecreatedMain() {
        val controller = startMain("a.wav", "b.wav")
        val all = vm.allStorageAudio.value!!
        // the host reports the audio service that playAudio starts as running, so it plays on
        shadowOf(controller.get().getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AudioPlayerService::class.java) }
        ))
        // The first start triggers a recreate, so the queue's move on to b.wav has to survive into
        // the new MainActivity.
        whenPlaying { controller.recreate() }
        controller.get().playAudio(vm, 0, all)
        waitFor { all[1].dataPath in started }
    }

    @Test
    fun aTrackThatCannotPlayIsReportedOnceHoweverOftenTracksPlayed() {
        val controller = startMain("a.wav", millis = 60_000)
        // Two plays of the same track, each waited for, so started holds one entry per play.
        repeat(2) {
            controller.get().playAudio(vm, 0, vm.allStorageAudio.value!!)
            waitFor { started.size == it + 1 }
        }
        // a new MainActivity on the same shared player
        controller.recreate()
        val broken = File(tmp.root, "broken.wav").apply { writeText("not audio") }
        ShadowToast.reset()
        controller.get().playAudio(vm, 0, listOf(AudioItemsEntity(title = "broken", dataPath = broken.absolutePath, duration = "0")))
        // The wait ends at the first toast; the 200 ms after it let any duplicate show before the
        // count.
        waitFor { ShadowToast.shownToastCount() > 0 }
        idle()
        assertEquals(app.getString(R.string.AudioPlayingError), toast())
        // Exactly one error toast, even though the shared player has served two activities and two
        // earlier plays.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    // Video. WAV files stand as the videos: ExoPlayer plays their sound.

    private fun videos(vararg names: String, millis: Int = 300) = ArrayList(names.mapIndexed { i, name ->
        val file = MediaStoreHost.wav(File(tmp.root, "Movies/$name"), millis)
        VideoPlayListItemsEntity().apply {
            media_id = i + 1L
            title = name
            dataPath = file.absolutePath
            duration = millis.toString()
        }
    })

    /** Plays [queue] from [pos] the way a list does, and starts the activity it asks for. */
    private fun startVideo(queue: ArrayList<VideoPlayListItemsEntity>, pos: Int): ActivityController<VideoPlayerActivity> {
        // A plain activity supplies the context that playVideo starts from, and its started intent
        // is read back.
        MediaStoreHost.serve(tmp.root)
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        playVideo(list, vm, pos, queue)
        val intent = shadowOf(list).nextStartedActivity
        // The activity is then built with create and start, and watch is attached before resume,
        // so the first start of playback is recorded.
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // the player is on its view from onStart
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).create().start()
            .also { watch(videoPlayer(it.get())) }.resume().visible()
    }

    private fun videoPlayer(activity: VideoPlayerActivity) = activity.findViewById<PlayerView>(R.id.playerView).player!!

    private fun title(activity: VideoPlayerActivity) = text(activity.window.decorView, R.id.tvVideoTitle)

    @Test
    fun theChosenVideoPlaysAndResumesWhereBackLeftIt() {
        app.setIsAutoResume(true)
        val queue = videos("a.wav", "b.wav", millis = 3000)
        val activity = startVideo(queue, 1).get()
        val p = videoPlayer(activity)
        // Steps of 1 ms catch the track while it is playing past 1000 ms, before its 3000 ms end.
        waitFor(1) { p.isPlaying && p.currentPosition > 1000 }
        assertEquals("b.wav", title(activity))
        assertEquals(listOf(queue[1].dataPath), started)
        activity.findViewById<View>(R.id.btnBack).performClick()
        // With auto resume on, back stores the position under b.wav's media id.
        val saved = db.getLong("2", 0)
        assertTrue("saved $saved", saved > 1000)
        assertTrue(activity.isFinishing)
        val again = videoPlayer(startVideo(queue, 1).get())
        // (a seek to the very end stops a ms short of it)
        assertEquals(saved.toDouble(), again.currentPosition.toDouble(), 2.0)
    }

    @Test
    fun theEndOfAVideoPlaysTheNextTheSameWithRepeatARandomWithShuffleThenNoMore() {
        val queue = videos("a.wav", "b.wav")
        val played = mutableListOf<VideoPlayListItemsEntity>()
        // Every video made current is recorded, repeats included.
        vm.currentVideo.observeForever { played += it }
        val first = startVideo(queue, 0)
        waitFor { toast() == app.getString(R.string.no_more_videos) }
        assertEquals(queue, played)
        assertEquals(queue.map { it.dataPath }, started.distinct())
        // Repeat is switched on in the first activity, which is then torn down; the stored setting
        // carries over to the next one.
        first.get().findViewById<View>(R.id.ivRepeat).performClick()
        first.pause().stop().destroy()
        // repeat
        played.clear()
        val activity = startVideo(queue, 1).get()
        // All three starts must be queue[1]'s own object.
        waitFor { played.size >= 3 }
        assertTrue(played.all { it === queue[1] })
        // shuffle turns repeat off; then even after the last video one of the queue plays
        activity.findViewById<View>(R.id.ivShuffle).performClick()
        // Shuffle is expected to clear the stored video repeat setting.
        assertFalse(db.getBoolean("VIDEO_REPEAT"))
        ShadowToast.reset()
        // Six plays, all from the queue, with no end toast.
        waitFor { played.size >= 6 }
        assertTrue(queue.containsAll(played))
        assertEquals(null, ShadowToast.getLatestToast())
        activity.findViewById<View>(R.id.ivShuffle).performClick()
        // With shuffle off again, the queue runs to its end.
        waitFor { toast() == app.getString(R.string.no_more_videos) }
    }

    @Test
    fun theScaleButtonCyclesFitFillAndZoom() {
        val activity = startVideo(videos("a.wav", millis = 3000), 0).get()
        val view = activity.findViewById<PlayerView>(R.id.playerView)
        // FIT is the starting mode. Each click then moves one step through the cycle and toasts
        // the name of the new mode.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.resizeMode)
        val scale = activity.findViewById<View>(R.id.ivScaleVideo)
        listOf(
            AspectRatioFrameLayout.RESIZE_MODE_FILL to R.string.full_Screen,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM to R.string.Zoom,
            AspectRatioFrameLayout.RESIZE_MODE_FIT to R.string.Fit
        ).forEach { (mode, text) ->
            scale.performClick()
            assertEquals(mode, view.resizeMode)
            assertEquals(app.getString(text), toast())
        }
    }

    @Test
    fun theOrientationButtonTurnsThePlayer() {
        val activity = startVideo(videos("a.wav", millis = 3000), 0).get()
        activity.findViewById<View>(R.id.ivLandScape).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun theDefaultOrientationOfTheVideoSettingsApplies() {
        // The stored setting is read when the player opens: "Landscape" gives sensor landscape and
        // "Portrait" gives fixed portrait.
        db.putString("DEFAULT_ORIENTATION", "Landscape")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, startVideo(videos("a.wav"), 0).get().requestedOrientation)
        db.putString("DEFAULT_ORIENTATION", "Portrait")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, startVideo(videos("b.wav"), 0).get().requestedOrientation)
    }

    @Test
    fun theSpeedDialogSetsTheVideoSpeedAndTheNextPlayerKeepsIt() {
        val queue = videos("a.wav", millis = 3000)
        val activity = startVideo(queue, 0).get()
        activity.findViewById<View>(R.id.ivSpeed).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // the user's swipe to 1.2x
        dialog.findViewById<DiscreteScrollView>(R.id.rv).scrollToPosition(1)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        // Index 1 is "1.2x", stored under PLAYBACK_SPEED and applied as 1.25; a player created
        // afterwards reads the same speed.
        assertEquals("1.2x", db.getString("PLAYBACK_SPEED"))
        assertEquals(1.25f, videoPlayer(activity).playbackParameters.speed)
        assertEquals(1.25f, videoPlayer(startVideo(queue, 0).get()).playbackParameters.speed)
    }

    @Test
    fun theHeartAddsTheVideoToFavouritesAndTakesItOff() {
        val queue = videos("a.wav", millis = 3000)
        startVideo(queue, 0).get().findViewById<View>(R.id.ivFavourite).performClick()
        waitFor { vm.isFav(queue[0]) }
        // plID 1 is set on the entity itself once the video is added to favourites.
        assertEquals(1, queue[0].plID)
        assertEquals(app.getString(R.string.addedToFav), toast())
        // A new player on the same entity, whose heart takes the video off favourites.
        startVideo(queue, 0).get().findViewById<View>(R.id.ivFavourite).performClick()
        waitFor { !vm.isFav(queue[0]) }
    }

    @Test
    fun theQueueSheetRemovesReordersAndPlaysATappedItem() {
        val queue = videos("a.wav", "b.wav", "c.wav", "d.wav", millis = 60_000)
        // c.wav is rewritten to 300 ms so it ends soon after it is tapped, while the others run
        // for 60 s.
        MediaStoreHost.wav(File(queue[2].dataPath), 300)
        val activity = startVideo(queue, 0).get()
        activity.findViewById<View>(R.id.ivPlayingQueue).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val rv = dialog.findViewById<RecyclerView>(R.id.rvPlayingQueue)
        fun row(pos: Int, id: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(id)
        // Removes d.wav, the row at position 3.
        row(3, R.id.ivRemove).performClick()
        idle()
        assertEquals(listOf("a.wav", "b.wav", "c.wav"), vm.videoPlayingQueueList.value!!.map { it.title })
        // a drag of the first row over the second, as the ItemTouchHelper callback reports it
        (rv.adapter as PlayingQueueAdapter).onItemMove(0, 1)
        idle()
        assertEquals(listOf("b.wav", "a.wav", "c.wav"), vm.videoPlayingQueueList.value!!.map { it.title })
        // Row 2 is still c.wav after the move. Tapping it closes the sheet and plays it.
        row(2, R.id.llVideoItem).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("c.wav", title(activity))
        waitFor { started.last() == queue[2].dataPath }
        // the tapped item was the last one
        waitFor { toast() == app.getString(R.string.no_more_videos) }
    }

    @Test
    fun aViewIntentForAVideoFilePlaysIt() {
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 2000)
        MediaStoreHost.serve(tmp.root)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).create().start()
        watch(videoPlayer(controller.get()))
        controller.resume().visible()
        waitFor { file.absolutePath in started }
        assertEquals("v.wav", title(controller.get()))
    }

    @Test
    fun theNextVideoStartsAtItsStartNotWhereTheFirstResumed() {
        app.setIsAutoResume(true)
        // Saved positions of 200 ms under both media ids, which auto resume would apply.
        db.putLong("1", 200)
        db.putLong("2", 200)
        val queue = videos("a.wav", "b.wav", millis = 3000)
        // a.wav is shortened to 300 ms so that the queue moves on to b.wav quickly.
        MediaStoreHost.wav(File(queue[0].dataPath), 300)
        val p = videoPlayer(startVideo(queue, 0).get())
        val startsAt = mutableListOf<Long>()
        // after the activity's own observer, which has just set the video and its seek
        vm.currentVideo.observeForever { startsAt += p.currentPosition }
        // LiveData replays its current value to a new observer, so the first entry belongs to
        // a.wav and the second to b.wav.
        waitFor { startsAt.size == 2 }
        // b.wav starts at 0, not at its saved 200 ms.
        assertEquals(0L, startsAt[1])
        // nor does a file that another app opens
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 3000)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        val view = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).create().start().get()
        // A file opened from outside also starts at 0, checked right after create and start.
        assertEquals(0L, videoPlayer(view).currentPosition)
    }

    @Test
    fun aDraggedQueueRowRemovesAndPlaysItsOwnVideo() {
        val queue = videos("a.wav", "b.wav", "c.wav", millis = 60_000)
        val activity = startVideo(queue, 0).get()
        activity.findViewById<View>(R.id.ivPlayingQueue).performClick()
        idle()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPlayingQueue)
        val adapter = rv.adapter as PlayingQueueAdapter
        fun row(pos: Int, id: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(id)
        // a.wav dragged below b.wav; its row's remove takes a.wav off
        adapter.onItemMove(0, 1)
        idle()
        // After the move, row 1 holds a.wav, so its remove button takes a.wav off.
        row(1, R.id.ivRemove).performClick()
        idle()
        assertEquals(listOf("b.wav", "c.wav"), vm.videoPlayingQueueList.value!!.map { it.title })
        // b.wav dragged below c.wav; a tap on its row plays b.wav
        adapter.onItemMove(0, 1)
        idle()
        // After the second move, row 1 holds b.wav.
        row(1, R.id.llVideoItem).performClick()
        idle()
        assertEquals("b.wav", title(activity))
    }

    @Test
    fun afterThePopUpPlayerAQueuePickPlaysThePickedVideo() {
        val queue = videos("a.wav", "b.wav", millis = 60_000)
        MediaStoreHost.serve(tmp.root)
        // The queue is placed in the view model directly, and the intent carries position and seek
        // as strings, the same form the pop-up uses.
        vm.videoPlayingQueueList.value = queue
        val back = Intent(app, VideoPlayerActivity::class.java)
            .putExtra("FLOATING_CURRENT_VIDEO_POS", "0").putExtra("FLOATING_VIDEO_SEEK_POS", "5000")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, back).setup().get()
        assertEquals("a.wav", title(activity))
        activity.findViewById<View>(R.id.ivPlayingQueue).performClick()
        idle()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPlayingQueue)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.llVideoItem).performClick()
        idle()
        // The pick overrides the position from the pop-up, so b.wav is shown.
        assertEquals("b.wav", title(activity))
    }

    @Test
    fun aVideoThatCannotPlayAfterAnotherIsReportedOnce() {
        val queue = videos("a.wav", "b.wav")
        // b.wav's content is replaced with text, so the player fails when it reaches that file.
        File(queue[1].dataPath).writeText("not a video")
        val activity = startVideo(queue, 0)
        waitFor { videoPlayer(activity.get()).playerError != null }
        // Another 200 ms give any duplicate report time to show; exactly one Error toast is
        // allowed.
        idle()
        assertEquals(app.getString(R.string.Error), toast())
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aViewIntentWithOtherExtrasPlaysItsVideo() {
        vm.videoPlayingQueueList.value = videos("a.wav")
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 2000)
        MediaStoreHost.serve(tmp.root)
        // Besides the data URI, the intent carries EXTRA_TITLE. The title shown is still the file
        // name, and the preset queue's a.wav does not take over.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
            .putExtra(Intent.EXTRA_TITLE, "v")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertEquals("v.wav", title(activity))
    }

    @Test
    fun aVideoLinkWithNoFilePathIsRefused() {
        MediaStoreHost.serve(tmp.root)
        // A content URI with no file path behind it: no player is attached to the view, and the
        // novid toast shows.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.example.files/video/7"), "video/mp4")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        assertEquals(app.getString(R.string.novid), toast())
        assertEquals(null, activity.findViewById<PlayerView>(R.id.playerView).player)
    }

    @Test
    fun withShuffleAnOpenedVideoFileEndsWithNoMoreVideos() {
        // Shuffle is on while only one opened file is playing. With nothing else in the queue, the
        // end toast shows.
        db.putBoolean("VIDEO_SHUFFLE", true)
        val file = MediaStoreHost.wav(File(tmp.root, "Shared/v.wav"), 300)
        MediaStoreHost.serve(tmp.root)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        waitFor { toast() == app.getString(R.string.no_more_videos) }
    }
}

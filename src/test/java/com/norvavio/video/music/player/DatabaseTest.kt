/*
 * Writes playlists, favourites and watch or listen history through MainViewModel and reads them
 * back. The last test checks how the storage scan groups audio into folders. Repositories work on
 * background threads, so each read goes through waitFor. waitFor idles the main looper and polls
 * until the expected value shows up. LiveData are kept observed with watch so they keep delivering
 * while the test reads their values. Entities are built with fixed fields and compared through
 * values(), which skips the id the database assigns. resetApp runs after each test so the next one
 * starts with fresh singletons.
 */
package com.norvavio.video.music.player

import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import com.norvavio.video.music.player.activities.WelcomeActivity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.toAudioHistoryEntity
import com.norvavio.video.music.player.utils.toWatchEntity
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Playlists, favourites and history written and read back through the view model, the
 * repositories and the app's own DAOs; the storage scan's audio folders.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A getter, so each test reads the view model from the Koin context that is current for it.
     */
    private val vm: MainViewModel get() = GlobalContext.get().get()

    /**
     * A new directory for each test, deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = resetApp()

    @Test
    fun welcomeMakesFavouritesAndPlaylistsTakeEachPathOnce() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The asserts below expect this click to leave exactly one video playlist and one audio
        // playlist, each with id 1 and named Favourites.
        welcome.findViewById<View>(R.id.btnWatch).performClick()
        vm.getAllVideoPlayLists()
        vm.getAllAudioPlayLists()
        // Each LiveData needs an observer to stay active and deliver its values while the test
        // reads .value.
        val videoLists = vm.allVideoPlayLists.watch()
        val audioLists = vm.allAudioPlayLists.watch()
        // singleOrNull stays null until exactly one playlist is present, so the wait also rules
        // out extra rows.
        val videoFav = waitFor { videoLists.value?.singleOrNull() }
        val audioFav = waitFor { audioLists.value?.singleOrNull() }
        assertEquals(1 to "Favourites", videoFav.id to videoFav.plName)
        assertEquals(1 to "Favourites", audioFav.id to audioFav.plName)

        // A video added to the playlist, then the same path again
        val v = video("/m/a.mp4", plID = 1)
        vm.addVideoInPlayList(v)
        // insertedVideoId is set only once the insert has finished, and its value is needed for
        // the count refresh below.
        val videoId = waitFor { vm.insertedVideoId.value }
        assertEquals(welcome.getString(R.string.added), ShadowToast.getTextOfLatestToast())
        vm.addVideoInPlayList(video("/m/a.mp4", plID = 1))
        // The same path in the same playlist is refused; the wait lasts until the latest toast is
        // the already-added text.
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == welcome.getString(R.string.alreadyadded) } }
        // PlaylistFragment's count refresh for the inserted id
        val videoPl = vm.getVideoPlId(videoId)
        vm.updatePlVideosCount(videoPl, vm.getPlayListVideosCount(videoPl))
        // Waits until playlist 1 reports a count of 1, then checks the pair (id, count) = (1, 1).
        assertEquals(1 to 1, waitFor { videoLists.value?.single()?.takeIf { it.videoCount == 1 } }.let { it.id to it.videoCount })
        vm.getVideosByPlId(1)
        // The playlist holds just the first video, so the refused second add stored nothing.
        assertEquals(listOf(v.values()), waitFor { vm.allVideosByBucketID.value }.map { it.values() })

        // The same for an audio
        val a = audio("/m/b.wav", plID = 1)
        vm.addAudioInPlayList(a)
        val audioId = waitFor { vm.insertedAudioId.value }
        vm.addAudioInPlayList(audio("/m/b.wav", plID = 1))
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == welcome.getString(R.string.alreadyadded) } }
        val audioPl = vm.getAudioPlId(audioId)
        vm.updatePlAudiosCount(audioPl, vm.getPlayListAudioCount(audioPl))
        assertEquals(1 to 1, waitFor { audioLists.value?.single()?.takeIf { it.audioCount == 1 } }.let { it.id to it.audioCount })
        vm.getAudiosByPlId(1)
        // An audio playlist's songs arrive in allAudiosByBuckeName, the LiveData that
        // AudioListFragment also reuses for playlists.
        assertEquals(listOf(a.values()), waitFor { vm.allAudiosByBuckeName.value }.map { it.values() })
        assertEquals("Favourites", vm.getAudioPlName(1))
    }

    @Test
    fun favouriteAndUnfavourite() {
        val v = video("/m/fav.mp4")
        vm.addToFav(v)
        // takeIf turns false into null, so waitFor keeps polling until the favourite is stored.
        assertTrue(waitFor { vm.isFav(v).takeIf { it } })
        vm.removeFromFav(v)
        // takeIf keeps false as a value here, so the wait ends once the favourite is gone.
        assertFalse(waitFor { vm.isFav(v).takeIf { !it } })

        val a = audio("/m/fav.wav")
        vm.addToFav(a)
        // The favourited audio is stored under playlist id 1.
        assertEquals(1, vm.getAudioPlId(waitFor { vm.insertedAudioId.value }))
        assertTrue(vm.isFav(a))
        vm.removeFromFav(a)
        assertFalse(waitFor { vm.isFav(a).takeIf { !it } })
    }

    @Test
    fun historyIsNewestFirstAndFollowsARename() {
        val videos = vm.homeRecentVideosLiveData.watch()
        val audios = vm.homeRecentAudiosLiveData.watch()
        val (v1, v2) = listOf("/m/1.mp4", "/m/2.mp4").map { video(it).toWatchEntity() }
        vm.addIntoHistory(v1)
        // Waits for the first entry before adding the second, so the two inserts happen in a known
        // order.
        waitFor { videos.value?.takeIf { it.size == 1 } }
        vm.addIntoHistory(v2)
        // Newest first: v2, then v1.
        assertEquals(listOf(v2.values(), v1.values()), waitFor { videos.value?.takeIf { it.size == 2 } }.map { it.values() })
        val (a1, a2) = listOf("/m/1.wav", "/m/2.wav").map { audio(it).toAudioHistoryEntity() }
        vm.addAudioHistory(a1)
        waitFor { audios.value?.takeIf { it.size == 1 } }
        vm.addAudioHistory(a2)
        assertEquals(listOf(a2.values(), a1.values()), waitFor { audios.value?.takeIf { it.size == 2 } }.map { it.values() })

        // The rename dialog's database step (VideosListActivity)
        vm.exe.runWorker { vm.videosRepo.appDatabase.watchHistoryDAO().renameHistory("3.mp4", "/m/3.mp4", "/m/1.mp4") }
        // The renamed entry keeps its place behind the newer /m/2.mp4.
        val renamed = waitFor { videos.value?.getOrNull(1)?.takeIf { it.dataPath == "/m/3.mp4" } }
        assertEquals("3.mp4", renamed.title)
        assertEquals("/m/2.mp4", videos.value!![0].dataPath)
    }

    @Test
    fun twoFoldersOfOneNameEachCountTheirOwnSongs() {
        // Two folders, both named Music, under x and y: the first holds two songs and the second
        // holds one.
        listOf("x/Music/a.wav", "x/Music/b.wav", "y/Music/c.wav").forEach { MediaStoreHost.wav(File(tmp.root, it), 100) }
        MediaStoreHost.serve(tmp.root)
        val folders = vm.getAllAudioFolders(vm.getAllStorageAudios())
        // The two same-named folders stay apart, listed in order with counts 2 and 1.
        assertEquals(listOf("Music" to 2, "Music" to 1), folders.map { it.folderName to it.folderAudioCount })
    }

    /**
     * Fixed fields except the path, the playlist id and the file name after the last slash, so
     * entries differ only where a test needs them to.
     */
    private fun video(path: String, plID: Int = 0) = VideoPlayListItemsEntity(
        0, plID, 7, "b7", "m", path, "content://v/7", "/m", "0:01", "1000", "640x480", "1", "2", 3,
        path.substringAfterLast('/'), 99, true
    )

    private fun audio(path: String, plID: Int = 0) = AudioItemsEntity(
        0, plID, 8, "b8", "m", path, "/m", "content://a/8", "al", 5, "ar9", "ar", "0:02", "2000", "",
        "3", "4", 6, 7, 8, path.substringAfterLast('/'), 88, true
    )

    /** Every stored value but the id, in declaration order. */
    private fun Any.values() = javaClass.declaredFields.filter { it.name != "id" }.map { it.isAccessible = true; it.get(this) }

    /**
     * The empty observer is never removed; resetApp after the test drops the whole app state.
     */
    private fun <T> LiveData<T>.watch(): LiveData<T> = also { it.observeForever { } }

    /** Idles the main looper while background threads work, until [get] gives a value. */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        // 300 rounds of 10 ms looper time plus a 10 ms sleep give about 3 s of looper time before
        // the wait gives up.
        repeat(300) {
            // Idling delivers values that background threads have posted to the main thread.
            looper.idleFor(Duration.ofMillis(10))
            get()?.let { return it }
            // idleFor only advances the paused looper's clock, so the sleep gives background
            // threads real time to work.
            Thread.sleep(10)
        }
        // An AssertionError fails the test like any failed assert.
        throw AssertionError("timed out")
    }
}

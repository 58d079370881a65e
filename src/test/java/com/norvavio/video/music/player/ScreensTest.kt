/*
 * Robolectric tests that build a small media tree in a temporary folder, hand it to
 * MediaStoreHost.serve, start MainActivity and then drive the video, audio and settings screens
 * through clicks, searches, menus and dialogs. Each test asserts on the rows on screen, on the
 * view model's current item and on the files on disk. Every test calls startMain first, because it
 * creates the folders and fills the lateinit fields the asserts read. The small helpers let queued
 * work run between steps: idle pumps the main looper, waitFor polls, and names reads the rows once
 * they are bound. resetApp runs after each test.
 */
package com.norvavio.video.music.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.VideosListActivity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.ui.songs.SongsFragmentDirections
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.goToVideoListActivity
import com.norvavio.video.music.player.utils.openRecentVideosList
import com.norvavio.video.music.player.utils.openVideosListActivity
import com.norvavio.video.music.player.utils.powerMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The list and settings screens, each opened the way the app opens it, on media the test makes. The
 * tall screen lets every row of the short lists show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ScreensTest {
    /**
     * JUnit gives each test a new folder and deletes it after the test, so the media never carries
     * over from one test to the next.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both are set only by startMain, so a test that reads them before calling it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var movies: File
    private lateinit var music: File

    @After
    fun tearDown() = resetApp()

    /** Two videos in Movies and two WAV files in Music (alpha is the longer and the bigger one). */
    private fun startMain(): MainActivity {
        val root = tmp.newFolder("media")
        movies = File(root, "Movies").apply { mkdirs() }
        // The videos are plain zero-filled files of 100 and 200 bytes, so clip2 is the larger one.
        File(movies, "clip1.mp4").writeBytes(ByteArray(100))
        File(movies, "clip2.mp4").writeBytes(ByteArray(200))
        music = File(root, "Music")
        // The second argument is 10000 here and 9000 below; the duration sort test reads these as
        // milliseconds, so alpha is the longer file.
        MediaStoreHost.wav(File(music, "alpha.wav"), 10000)
        MediaStoreHost.wav(File(music, "beta.wav"), 9000)
        MediaStoreHost.serve(root)
        TinyDB(app).putBoolean(Const.IS_FIRST_TIME_LAUNCH, true)
        // setup() runs the activity through create, start and resume, as a launch does.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The audio list loads off the main thread, so the tests wait until it has a value before
        // reading any page built from it.
        waitFor { main.mViewModel.allStorageAudio.value != null }
        return main
    }

    /**
     * Each of the 10 rounds sleeps 10 ms of real time so that background threads can post their
     * results, then runs 100 ms of main-looper time. One call costs about 100 ms of real time and
     * advances the looper by one second.
     */
    private fun idle() {
        repeat(10) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * The check runs only after an idle, so even a condition that is already true waits one round.
     * After 200 rounds (about 20 s of real sleeping) the test fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
        }
        throw AssertionError("timed out")
    }

    /**
     * Only attached children are read, which is why the screen is tall: every row of these short
     * lists must be laid out. An empty list returns an empty result.
     */
    private fun names(rv: RecyclerView): List<String> {
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun tab(main: Activity, id: Int) {
        // Setting the selected id goes through the same listener as a tap, so the matching page
        // opens.
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = id
        idle()
    }

    private fun search(main: Activity, query: String) {
        // A false submit flag changes only the query text, so the filter runs through the
        // text-change path alone. An empty string clears the filter.
        main.findViewById<View>(R.id.includeSearch).findViewById<SearchView>(R.id.searchBar).setQuery(query, false)
        idle()
    }

    /** Opens the option menu of row [row] and picks [item] (0 play, 1 playlist, 2 rename, 3 delete, 4 share). */
    private fun option(rv: RecyclerView, row: Int, item: Int) {
        // The click opens the menu held in the shared powerMenu value, so the next line always
        // picks from the menu just shown.
        rv.getChildAt(row).findViewById<View>(R.id.ivOption).performClick()
        powerMenu.menuListView.performItemClick(null, item, 0)
        idle()
    }

    /**
     * With no text the dialog is confirmed as shown, as for delete. With text, the name field is
     * filled first, as for rename.
     */
    private fun dialogOk(text: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        text?.let { dialog.findViewById<EditText>(R.id.etNewName).setText(it) }
        dialog.findViewById<View>(R.id.btnOk).performClick()
        idle()
    }

    /** The activity that [from] started last. */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun allVideosPageListsSearchesAndSwitchesToGrid() {
        val main = startMain()
        tab(main, R.id.video_nav)
        val rv = main.findViewById<RecyclerView>(R.id.rvAllVideos)
        // The two clips come back in file-name order.
        assertEquals(listOf("clip1.mp4", "clip2.mp4"), names(rv))

        // "2" occurs only in clip2.mp4.
        search(main, "2")
        assertEquals(listOf("clip2.mp4"), names(rv))
        search(main, "nothing")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.EmptyVideos).visibility)
        search(main, "")

        // The icon switches the same RecyclerView to a grid; the two rows stay.
        main.findViewById<View>(R.id.ivListGrid).performClick()
        idle()
        assertTrue(rv.layoutManager is GridLayoutManager)
        assertEquals(2, names(rv).size)

        // Child 1 is clip2.mp4, so that is the video that becomes current.
        rv.getChildAt(1).findViewById<View>(R.id.btnVideoItem).performClick()
        assertEquals("clip2.mp4", main.mViewModel.currentVideo.value?.title)
    }

    @Test
    fun videosListOpensFromEachExtraAndRenamesAndDeletes() {
        val main = startMain()
        // Both clips sit in Movies, so the first video's bucket is that folder.
        val bucket = main.mViewModel.allStorageVideos.value!![0].bucket_id
        goToVideoListActivity(main, bucket, "Movies")
        // The list activity is built from the exact intent that goGoVideoListActivity started, so
        // the extras it reads are the real ones.
        val controller = Robolectric.buildActivity(VideosListActivity::class.java, started(main)).setup()
        val list = controller.get()
        val title = list.findViewById<TextView>(R.id.tvAppBarTitle)
        val rv = list.findViewById<RecyclerView>(R.id.rvVideos)
        assertEquals("Movies", title.text.toString())
        assertEquals(listOf("clip1.mp4", "clip2.mp4"), names(rv))

        // A tap plays and enters the watch history; a rename renames the file and its history row.
        rv.getChildAt(0).findViewById<View>(R.id.btnVideoItem).performClick()
        idle()
        option(rv, 0, 2)
        // Only the base name is typed; the .mp4 extension is kept, giving first.mp4.
        dialogOk("first")
        assertTrue(File(movies, "first.mp4").exists())
        assertFalse(File(movies, "clip1.mp4").exists())
        // After the rename the list is re-sorted by name, so clip2.mp4 now comes first.
        assertEquals(listOf("clip2.mp4", "first.mp4"), names(rv))
        main.openRecentVideosList()
        // newIntent reuses the same activity, so rv and title still point at its live views. Only
        // the tapped clip, now renamed, is in the history.
        controller.newIntent(started(main))
        waitFor { names(rv) == listOf("first.mp4") }
        assertEquals(list.getString(R.string.RecentlyPlayed), title.text.toString())

        // All videos; delete removes the file and its row.
        main.openVideosListActivity("ALl_VIDEO_PL")
        controller.newIntent(started(main))
        idle()
        assertEquals(list.getString(R.string.all_videos), title.text.toString())
        // Row 1 of [clip2.mp4, first.mp4] is first.mp4, and item 3 deletes it.
        option(rv, 1, 3)
        dialogOk()
        assertFalse(File(movies, "first.mp4").exists())
        assertEquals(listOf("clip2.mp4"), names(rv))

        // A playlist, as PlaylistFragment opens it; an empty one shows the empty view.
        main.mViewModel.createVideoPlayList(VideoPlayListEntity().apply { plName = "Mine" })
        idle()
        // The test expects the new playlist, the first one in a fresh database, to get id 1. It
        // has no videos, so the empty view shows.
        controller.newIntent(Intent(main, VideosListActivity::class.java).putExtra("VIDEO_PLID", 1))
        idle()
        assertEquals("Mine", title.text.toString())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.EmptyVideos).visibility)
    }

    @Test
    fun allAudioPagePlaysSortsByDurationAndSearches() {
        val main = startMain()
        tab(main, R.id.music_nav)
        val rv = main.findViewById<RecyclerView>(R.id.rvAllAudios)
        assertEquals(listOf("alpha.wav", "beta.wav"), names(rv))

        // Duration sort compares numbers: 9000 ms before 10000 ms.
        main.findViewById<View>(R.id.ivSort).performClick()
        // Checking the radio button by hand does what a tap would; the choice applies only when OK
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rdDurationSort).isChecked = true
        dialogOk()
        // Duration order puts 9000 ms before 10000 ms, so beta comes first.
        assertEquals(listOf("beta.wav", "alpha.wav"), names(rv))

        // The upper-case query still finds alpha.wav, so the search ignores case.
        search(main, "ALP")
        assertEquals(listOf("alpha.wav"), names(rv))
        search(main, "nothing")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noSongs).visibility)
        search(main, "")
        // A tap plays the row (the player then goes on to the next one by itself).
        rv.getChildAt(0).findViewById<View>(R.id.btnAudioItem).performClick()
        assertEquals("beta.wav", main.mViewModel.currentAudio.value?.title)
    }

    @Test
    fun allAudioOptionsRenameAndDeleteTheFile() {
        val main = startMain()
        tab(main, R.id.music_nav)
        val rv = main.findViewById<RecyclerView>(R.id.rvAllAudios)
        // Row 1 is beta.wav, and item 2 renames it to gamma.wav.
        option(rv, 1, 2)
        dialogOk("gamma")
        assertTrue(File(music, "gamma.wav").exists())
        assertFalse(File(music, "beta.wav").exists())
        assertEquals(listOf("alpha.wav", "gamma.wav"), names(rv))

        // Row 0 is now alpha.wav, and item 3 deletes it.
        option(rv, 0, 3)
        dialogOk()
        assertFalse(File(music, "alpha.wav").exists())
        assertEquals(listOf("gamma.wav"), names(rv))
    }

    @Test
    fun audioListOpensFromAFolderAndFromAnEmptyPlaylist() {
        val main = startMain()
        tab(main, R.id.music_nav)
        // Tab index 2 shows the folder list; only Music holds audio, so its first row is that
        // folder.
        main.findViewById<TabLayout>(R.id.audioTabs).getTabAt(2)!!.select()
        idle()
        val folders = main.findViewById<RecyclerView>(R.id.rvAllFolders)
        folders.getChildAt(0).findViewById<View>(R.id.btnFolderItem).performClick()
        // The tap navigates to a new fragment, so the test waits until its list exists.
        waitFor { main.findViewById<RecyclerView>(R.id.rvAudios) != null }
        val rv = main.findViewById<RecyclerView>(R.id.rvAudios)
        assertEquals(listOf("alpha.wav", "beta.wav"), names(rv))
        rv.getChildAt(1).findViewById<View>(R.id.btnAudioItem).performClick()
        idle()
        assertEquals("beta.wav", main.mViewModel.currentAudio.value?.title)

        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        // This returns to the folder screen, because the action below starts from there.
        nav.popBackStack()
        // The fourth argument is "99"; nothing matches it, so the list opens empty.
        nav.navigate(SongsFragmentDirections.actionAudioFolderToAudioListFragment(null, null, null, "99", null, null))
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noSongs).visibility)
    }

    @Test
    fun settingsTabOpensItsScreensStoresSwitchesAndMailsFeedback() {
        val main = startMain()
        tab(main, R.id.setting_nav)
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)

        main.findViewById<View>(R.id.btnVideoSetting).performClick()
        idle()
        assertEquals(R.id.videoSettingFragment, nav.currentDestination?.id)
        nav.popBackStack()
        idle()

        main.findViewById<View>(R.id.btnAudioSetting).performClick()
        idle()
        assertEquals(R.id.audioSettingFragment, nav.currentDestination?.id)
        // Both switches start off after reset, so one click each stores true.
        main.findViewById<View>(R.id.swBgPlay).performClick()
        main.findViewById<View>(R.id.swMediaTitle).performClick()
        val db = TinyDB(app)
        assertTrue(db.getBoolean(Const.IS_BACKGROUND_PLAY))
        assertTrue(db.getBoolean("DEFAULT_AUDIO_TITLE"))
        nav.popBackStack()
        idle()

        main.findViewById<View>(R.id.btnFeedback).performClick()
        idle()
        main.findViewById<EditText>(R.id.tvMsg).setText("Nice player")
        main.findViewById<View>(R.id.btnSendFeedback).performClick()
        val chooser = started(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed form of getParcelableExtra is deprecated on newer APIs; the older form still
        // returns the wrapped intent.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Nice player", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(main.getString(R.string.mailaddress), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }
}

/*
 * Drives MainActivity under Robolectric the way a user would, tapping bar buttons, bottom tabs,
 * tab pages, list rows and dialog buttons, then checking titles, navigation destinations, stored
 * TinyDB values, started intents and toasts. Each test calls start(), which builds the activity
 * into ctl and, when serving media, waits until the view model's artist list is set, so the scan
 * has finished before any assertion. Every action helper clicks and then idles the main looper, so
 * posted work runs before the next step. waitFor instead polls with real sleeps for results that
 * need real time to arrive. ctl is shared by start() and by tests that pause, recreate or destroy
 * the activity.
 */
package com.norvavio.video.music.player

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norvavio.video.music.player.activities.IapActivity
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.NotificationActivity
import com.norvavio.video.music.player.activities.VideoPlayerActivity
import com.norvavio.video.music.player.activities.VideosListActivity
import com.norvavio.video.music.player.services.AudioPlayerService
import com.norvavio.video.music.player.ui.songs.allaudio.AllAudioFragment
import com.norvavio.video.music.player.ui.videos.allvideos.AllVideosFragment
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.toAudioHistoryEntity
import com.norvavio.video.music.player.utils.toWatchEntity
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** MainActivity's shell (bars, drawer, sheets, dialogs) and its five tabs, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShellTest {
    /**
     * Each test gets a fresh root folder, so media() writes its files into a new directory and no
     * test sees another's files.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Runs after every test, passing or failing, so resetApp is reached even when an assertion
     * stops a test midway.
     */
    @After
    fun tearDown() = resetApp()

    @Test
    fun permissionLayoutAsksThenOpensSettingsAndTheScanFillsTheTabs() {
        // With serve = false nothing is served and nothing is awaited, so the activity comes up on
        // its permission layout.
        val a = start(serve = false)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.PermLay).visibility)
        a.click(R.id.btnAllow)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in request.requestedPermissions)
        // No system dialog answers under Robolectric, so the test delivers the refusal itself.
        // After it, a second tap on the same button must lead to the app details settings screen
        // rather than to another request.
        a.onRequestPermissionsResult(101, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        a.click(R.id.btnAllow)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, a.next().action)
        // Granted in the settings: back in the app the scan runs behind its loading dialog.
        MediaStoreHost.serve(media())
        // Pausing and resuming stands for coming back from the settings screen, now with media
        // served.
        ctl.pause().resume()
        waitFor { a.mViewModel.audioArtistsList.value != null }
        assertEquals(View.GONE, a.findViewById<View>(R.id.PermLay).visibility)
        // The loading dialog carried the fetching text but is closed by the time the scan has
        // ended.
        assertEquals(a.getString(R.string.fetching_data), dialogText(R.id.text))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Two folders, Camera and Movies, from the three video files written by media().
        assertEquals(2, a.list(R.id.rvVideoFolders).adapter!!.itemCount)
    }

    @Test
    fun bottomTabsKeepTheirOwnBackStacksAndTitles() {
        val a = start()
        // Each tab click must set its own app bar title. The loop ends on Home, so the later steps
        // start there.
        listOf(R.id.video_nav to "Videos", R.id.music_nav to "Music", R.id.theme_nav to "Themes",
            R.id.setting_nav to "Settings", R.id.home_nav to "Home").forEach { (tab, label) ->
            a.tab(tab)
            assertEquals(label, a.title())
        }
        a.tab(R.id.setting_nav)
        // Opening video settings makes the settings tab's stack one level deeper than its root.
        a.click(R.id.btnVideoSetting)
        a.tab(R.id.music_nav)
        a.page(R.id.audioTabs, 2)
        // Page 2 of the audio tabs holds rvAllFolders. Tapping its first row pushes
        // audioListFragment on the music tab's stack.
        a.list(R.id.rvAllFolders).tap(0, R.id.btnFolderItem)
        assertEquals(R.id.audioListFragment, a.destination())
        a.tab(R.id.video_nav)
        a.page(R.id.videosTabs, 2)
        a.tab(R.id.setting_nav)
        // Coming back to settings shows video settings, not the tab's root, so each tab keeps its
        // own stack.
        assertEquals(R.id.videoSettingFragment, a.destination())
        a.tab(R.id.music_nav)
        assertEquals(R.id.audioListFragment, a.destination())
        // The first back pops the audio list to the music root. The second back goes to Home
        // rather than offering to exit.
        a.back()
        assertEquals(R.id.songsFragment, a.destination())
        a.back()
        assertEquals("Home", a.title())
        assertEquals(R.id.homeFragment, a.destination())
    }

    @Test
    fun firstRunAfterWelcomeOpensVideosThenHome() {
        // Marks the welcome flow as just finished. The first start then shows Videos and clears
        // the flag.
        TinyDB(app).putBoolean("IS_FIRST_TIME_FLOW", true)
        assertEquals("Videos", start().title())
        assertFalse(TinyDB(app).getBoolean("IS_FIRST_TIME_FLOW"))
        // The first activity is destroyed before start() builds a new one into ctl. With the flag
        // cleared, the new one opens on Home.
        ctl.pause().stop().destroy()
        assertEquals("Home", start().title())
    }

    @Test
    fun barButtons() {
        val a = start()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The hamburger toggles: the first tap opens the drawer and the second closes it.
        a.click(R.id.btnHamburger); a.frames()
        assertTrue(drawer.isOpen)
        a.click(R.id.btnHamburger); a.frames()
        assertFalse(drawer.isOpen)

        a.click(R.id.btnRateUs)
        // Five stars turn the OK button into Continue and lead to a market intent for this
        // package.
        rate(5f)
        assertEquals("Continue", dialogText(R.id.btnOk))
        dialogClick(R.id.btnOk)
        assertEquals("market://details?id=" + a.packageName, a.next().dataString)
        a.click(R.id.btnRateUs)
        rate(3f)
        dialogClick(R.id.btnOk)
        // Three stars send the same OK button to a started intent that wraps the mail intent in
        // EXTRA_INTENT, so it is unwrapped before checking.
        val mail = a.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(a.getString(R.string.mailaddress), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        a.click(R.id.btnNotification)
        assertEquals(NotificationActivity::class.java.name, a.next().component!!.className)
        a.click(R.id.btnPremium)
        assertEquals(IapActivity::class.java.name, a.next().component!!.className)
        // Once isPurchased is true, premium starts no activity and shows the already-purchased
        // toast instead.
        TinyDB(app).putBoolean("isPurchased", true)
        a.click(R.id.btnPremium)
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(a.getString(R.string.alreadypur), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerItems() {
        val a = start()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Opens the drawer before each item and checks afterwards that tapping the item also
        // closed it.
        fun item(id: Int) {
            a.click(R.id.btnHamburger); a.frames()
            assertTrue(drawer.isOpen)
            a.click(id); a.frames()
            assertFalse(drawer.isOpen)
        }
        item(R.id.drawerTheme); assertEquals("Themes", a.title())
        item(R.id.drawerHome); assertEquals("Home", a.title())
        item(R.id.drawerSettings); assertEquals("Settings", a.title())
        // The history item ends with the Home title even though Settings was showing.
        item(R.id.drawerHistory); assertEquals("Home", a.title())
        item(R.id.drawerFavourite); assertEquals("Favourites", ShadowToast.getTextOfLatestToast())
        item(R.id.drawerShareApp)
        assertEquals(Intent.ACTION_SEND, a.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        item(R.id.drawerPrivacyPolicy); assertEquals(a.getString(R.string.ppUrl), a.next().dataString)
        // The rate item opens the same rating dialog as the bar button.
        item(R.id.drawerRateus); assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.RatingBar))
    }

    @Test
    fun backOnHomeOpensTheExitSheet() {
        val a = start()
        // Back on Home opens a sheet instead of leaving. Cancel closes it, and a second back
        // followed by Exit finishes the activity.
        a.back()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        dialogClick(R.id.btnCancel)
        assertFalse(sheet.isShowing)
        a.back()
        dialogClick(R.id.btnExit)
        assertTrue(a.isFinishing)
    }

    @Test
    fun themesColourTheBarsAndALockedThemeOpensThePurchase() {
        val a = start()
        a.tab(R.id.theme_nav)
        // Row 2 is a locked theme and opens the purchase screen. Row 1 is applied.
        a.list(R.id.rvThemes).tap(2, R.id.ivPreview)
        assertEquals(IapActivity::class.java.name, a.next().component!!.className)
        a.list(R.id.rvThemes).tap(1, R.id.ivPreview)
        assertEquals(a.getString(R.string.applying), dialogText(R.id.text))
        // 2100 ms of looper time is enough here for the delayed apply to close its dialog, show
        // the toast and start MainActivity.
        idle(2100)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Theme set Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, a.next().component!!.className)
        // The started MainActivity is never built. Pausing and resuming this one is what the
        // theme2 assertions below rely on.
        ctl.pause().resume()
        assertEquals(a.getColor(R.color.theme2), a.window.statusBarColor)
        assertEquals(a.getColor(R.color.theme2), a.window.navigationBarColor)
        assertEquals(R.drawable.theme2, shadowOf(a.findViewById<View>(R.id.view).background).createdFromResId)
    }

    @Test
    fun closingTheAppWhileAThemeIsBeingAppliedDoesNotCrash() {
        val a = start()
        a.tab(R.id.theme_nav)
        a.list(R.id.rvThemes).tap(1, R.id.ivPreview)
        // The activity is destroyed while the apply delay is still pending.
        ctl.pause().stop().destroy()
        idle(2100)
        // The choice is still stored as themePos 1, and no activity is started after the destroy.
        assertEquals(1, TinyDB(app).getInt("themePos"))
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun tabPagesStopWithTheirTabAndComeBackAfterRecreation() {
        start().tab(R.id.music_nav)
        // Page 3 of the audio tabs is the one holding rvAllAudios.
        ctl.get().page(R.id.audioTabs, 3)
        // recreate replaces the activity instance, so every later step fetches it again through
        // ctl.get().
        ctl.recreate(); idle()
        assertEquals(2, ctl.get().list(R.id.rvAllAudios).adapter!!.itemCount)
        // all() walks into child fragment managers, so pages nested inside the nav host are found.
        // single fails if there are none or more than one.
        val audioPage = ctl.get().supportFragmentManager.all().single { it is AllAudioFragment }
        ctl.get().tab(R.id.video_nav)
        val videoPage = ctl.get().supportFragmentManager.all().single { it is AllVideosFragment }
        ctl.get().tab(R.id.home_nav)
        // After switching to Home, neither tab's page may still be resumed.
        assertFalse(audioPage.isResumed || videoPage.isResumed)
    }

    @Test
    fun homeRecentsFoldersAndSearch() {
        val a = start()
        val vm = a.mViewModel
        vm.addIntoHistory(vm.allStorageVideos.value!![0].toWatchEntity())
        vm.addAudioHistory(vm.allStorageAudio.value!![0].toAudioHistoryEntity())
        // The recent lists fill later, so the test waits until both show their one entry.
        waitFor { a.list(R.id.rvRecentAudio).adapter?.itemCount == 1 && a.list(R.id.rvRecentVideos).adapter?.itemCount == 1 }
        // A null id clicks the whole row rather than a view inside it.
        a.list(R.id.rvRecentVideos).tap(0, null)
        assertEquals(VideoPlayerActivity::class.java.name, a.next().component!!.className)
        assertEquals(vm.allStorageVideos.value!![0].title, vm.currentVideo.value!!.title)
        a.list(R.id.rvRecentAudio).tap(0, R.id.btnAudioItem)
        // The audio row starts AudioPlayerService, recorded on the application, and also sets
        // currentAudio.
        assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(vm.allStorageAudio.value!![0].title, vm.currentAudio.value!!.title)
        a.list(R.id.rvVideoFolders).tap(0, R.id.btnFolderItem)
        val folder = a.next()
        assertEquals(VideosListActivity::class.java.name, folder.component!!.className)
        assertEquals("Camera", folder.getStringExtra("FOLDER_NAME"))

        // "mov" leaves only Movies and hides the recent videos. Clearing the query brings back
        // both folders and the recents.
        a.findViewById<SearchView>(R.id.searchBar).setQuery("mov", false)
        waitFor { a.list(R.id.rvVideoFolders).adapter?.itemCount == 1 }
        assertEquals(View.GONE, a.list(R.id.rvRecentVideos).visibility)
        a.findViewById<SearchView>(R.id.searchBar).setQuery("", false)
        waitFor { a.list(R.id.rvVideoFolders).adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, a.list(R.id.rvRecentVideos).visibility)

        // See-all switches to the Videos tab.
        a.click(R.id.btnFolderVideosSeeAll)
        assertEquals("Videos", a.title())
    }

    @Test
    fun videosPagesPlaylistsSortGridAndSearch() {
        val a = start()
        val db = TinyDB(app)
        a.tab(R.id.video_nav)
        // Three rows, one for each mp4 written by media().
        assertEquals(3, a.list(R.id.rvAllVideos).adapter!!.itemCount)
        a.click(R.id.ivSort)
        // dialogCheck picks the radio button and then confirms. The choice is stored as SIZE_SORT.
        dialogCheck(R.id.rdSizeSort)
        assertEquals("SIZE_SORT", db.getString("ALL_VIDEOS_SORT_BY"))

        a.page(R.id.videosTabs, 1)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivAdd).visibility)
        a.click(R.id.ivAdd)
        // Confirming with an empty name creates a playlist named with the noname string. The
        // second one is named Trips, and both are kept in that order.
        dialogClick(R.id.btnOk)
        a.click(R.id.ivAdd)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etPlaylistName).setText("Trips")
        dialogClick(R.id.btnOk)
        waitFor { a.list(R.id.rvAllPlayList).adapter?.itemCount == 2 }
        assertEquals(listOf(a.getString(R.string.noname), "Trips"), a.mViewModel.allVideoPlayLists.value!!.map { it.plName })
        a.list(R.id.rvAllPlayList).tap(1, R.id.cv)
        // The default of -1 makes a missing VIDEO_PLID extra fail the comparison.
        assertEquals(a.mViewModel.allVideoPlayLists.value!![1].id, a.next().getIntExtra("VIDEO_PLID", -1))
        a.click(R.id.cvAllVideos)
        assertTrue(a.next().hasExtra("ALl_VIDEO_PL"))
        a.click(R.id.cvRecentVideos)
        assertTrue(a.next().hasExtra("RECENT_VIDEO_PL"))

        a.page(R.id.videosTabs, 2)
        assertEquals(2, a.list(R.id.rvAllFolders).adapter!!.itemCount)
        a.click(R.id.ivListGrid)
        // The grid toggle stores 1 and swaps the folder list to a GridLayoutManager.
        assertEquals(1, db.getInt("VIDEOS_LIST_GRID"))
        assertTrue(a.list(R.id.rvAllFolders).layoutManager is GridLayoutManager)
        a.findViewById<SearchView>(R.id.searchBar).setQuery("cam", false)
        idle()
        assertEquals(1, a.list(R.id.rvAllFolders).adapter!!.itemCount)
        a.list(R.id.rvAllFolders).tap(0, R.id.btnFolderItem)
        assertEquals("Camera", a.next().getStringExtra("FOLDER_NAME"))
        // No folder matches: the empty view shows, with the ad place only while unpaid.
        a.findViewById<SearchView>(R.id.searchBar).setQuery("none", false)
        idle()
        // The visibilities are read in order: folder list, empty view, ad place.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(R.id.rvAllFolders, R.id.EmptyVideos, R.id.ad).map { a.findViewById<View>(it).visibility })
        TinyDB(app).putBoolean("isPurchased", true)
        // A different query is needed because SearchView reports only changed text. It makes the
        // search run again now that isPurchased is set.
        a.findViewById<SearchView>(R.id.searchBar).setQuery("nothing", false)
        idle()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.rvAllFolders, R.id.EmptyVideos, R.id.ad).map { a.findViewById<View>(it).visibility })
    }

    @Test
    fun musicPagesOpenAudioListsAndSortGridSearchAndPlaylists() {
        val a = start()
        val db = TinyDB(app)
        a.tab(R.id.music_nav)
        a.click(R.id.ivSort)
        dialogCheck(R.id.rdDurationSort)
        assertEquals("DURATION_SORT", db.getString("AUDIO_SORT_BY"))

        a.page(R.id.audioTabs, 1)
        a.click(R.id.ivAdd)
        // Confirming with no name creates the one audio playlist.
        dialogClick(R.id.btnOk)
        waitFor { a.list(R.id.rvAllPlayList).adapter?.itemCount == 1 }
        a.list(R.id.rvAllPlayList).tap(0, R.id.cv)
        assertEquals(R.id.audioListFragment, a.destination())
        // The playlist is opened inside the music tab, with its id passed as a string argument.
        assertEquals(a.mViewModel.allAudioPlayLists.value!![0].id.toString(), a.argument("playlist"))
        a.back()
        // After each back, page 1 is selected again before the next card is tapped.
        a.page(R.id.audioTabs, 1)
        a.click(R.id.cvAllAudios)
        assertEquals("allPlaylist", a.argument("all_playlist"))
        a.back()
        a.page(R.id.audioTabs, 1)
        a.click(R.id.cvRecentAudios)
        assertEquals("recentPlaylist", a.argument("recent_pl"))
        a.back()

        a.page(R.id.audioTabs, 2)
        a.click(R.id.ivListGrid)
        assertEquals(1, db.getInt("AUDIOS_LIST_GRID"))
        a.findViewById<SearchView>(R.id.searchBar).setQuery("voi", false)
        idle()
        // "voi" leaves only the Voice folder.
        assertEquals(1, a.list(R.id.rvAllFolders).adapter!!.itemCount)
        a.list(R.id.rvAllFolders).tap(0, R.id.btnFolderItem)
        assertEquals("Voice", a.argument("bucket_name"))
        a.back()

        a.page(R.id.audioTabs, 3)
        assertEquals(2, a.list(R.id.rvAllAlbums).adapter!!.itemCount)
        a.list(R.id.rvAllAlbums).tap(0, R.id.btnAudioItem)
        // The first album opens with its albumId passed as a string argument.
        assertEquals(a.mViewModel.audioAlbumsList.value!![0].albumId.toString(), a.argument("album"))
        a.back()

        a.page(R.id.audioTabs, 4)
        // Both audio files give a single artist entry.
        assertEquals(1, a.list(R.id.rvAllArtist).adapter!!.itemCount)
        a.list(R.id.rvAllArtist).tap(0, R.id.btnAudioItem)
        assertEquals(a.mViewModel.audioArtistsList.value!![0].artist_id, a.argument("artist"))
    }

    @Test
    fun videoSettingsStoreOrientationAndSwitches() {
        val a = start()
        val db = TinyDB(app)
        a.tab(R.id.setting_nav)
        a.click(R.id.btnVideoSetting)
        // Before any choice, the orientation reads Auto Rotate.
        assertEquals("Auto Rotate", a.findViewById<TextView>(R.id.tvOrientation).text.toString())
        a.click(R.id.btnOrientation)
        dialogCheck(R.id.rdLandscape)
        assertEquals("Landscape", db.getString("DEFAULT_ORIENTATION"))
        assertEquals("Landscape", a.findViewById<TextView>(R.id.tvOrientation).text.toString())
        // Each switch is compared with its own earlier value, so the check holds whichever way it
        // starts. A click must flip both the stored boolean and the checked state.
        mapOf(R.id.swMediaTitle to "DEFAULT_VIDEO_TITLE", R.id.swAutoResume to "IS_AUTO_RESUME",
            R.id.swAutoPopup to "IS_AUTO_POPUP_PLAY").forEach { (id, key) ->
            val before = db.getBoolean(key)
            a.click(id)
            assertEquals(!before, db.getBoolean(key))
            assertEquals(!before, a.findViewById<SwitchCompat>(id).isChecked)
        }
    }

    /**
     * Read on every use, so it always returns the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Replaced by each start(), so later pause, recreate and get calls act on the newest activity.
     */
    private lateinit var ctl: ActivityController<MainActivity>

    /** Two video folders (Camera, Movies) and two audio folders (Music, Voice). */
    private fun media(): File {
        val dir = tmp.root
        listOf("Camera/cam.mp4", "Movies/clip.mp4", "Movies/trip.mp4").forEach {
            // Video files are 64 zero bytes each. The assertions check only names and counts.
            File(dir, it).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        }
        MediaStoreHost.wav(File(dir, "Music/song.wav"), 300)
        MediaStoreHost.wav(File(dir, "Voice/note.wav"), 300)
        return dir
    }

    /** Starts MainActivity as after the welcome screen; with [serve], on the test's media. */
    private fun start(serve: Boolean = true): MainActivity {
        // Written before the activity is built, so MainActivity already finds it set when it
        // starts.
        TinyDB(app).putBoolean("IS_FIRST_TIME_LAUNCH", true)
        if (serve) MediaStoreHost.serve(media())
        ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits only when media is served, since the artist list is what marks a finished scan.
        if (serve) waitFor { ctl.get().mViewModel.audioArtistsList.value != null }
        return ctl.get()
    }

    /**
     * Advances the main looper's clock by ms, running every post that falls due within that time.
     * The default is 300 ms.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds, each checking, then sleeping 20 ms of real time, then advancing the
        // looper 100 ms. At most that is about 2 s of real time and 10 s of looper time before the
        // final assertion. On success, one more idle() runs whatever the result posted.
        repeat(100) { if (done()) return idle(); Thread.sleep(20); idle(100) }
        assertTrue("timed out", done())
    }

    /** Draws a few frames, which runs the drawer's slide here. */
    private fun Activity.frames() = repeat(10) { window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle(100) }
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); idle() }
    /**
     * Each intent is removed as it is read. Tests that expect nothing to start read
     * nextStartedActivity directly instead of calling this.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity
    private fun Activity.list(id: Int): RecyclerView = findViewById(id)
    private fun MainActivity.title() = findViewById<TextView>(R.id.tvAppBarTitle).text.toString()
    /**
     * Bottom tabs are plain views here, clicked like any other.
     */
    private fun MainActivity.tab(id: Int) = click(id)
    /**
     * The TabLayout's first child is its strip of tab views, so pos indexes tabs directly.
     * Clicking a tab view selects its page.
     */
    private fun MainActivity.page(tabs: Int, pos: Int) {
        ((findViewById<TabLayout>(tabs).getChildAt(0) as ViewGroup).getChildAt(pos)).performClick(); idle()
    }
    /**
     * Only added fragments are kept, each followed by all of its children, depth first.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.filter { it.isAdded }.flatMap { listOf(it) + it.childFragmentManager.all() }
    private fun MainActivity.host() = supportFragmentManager.primaryNavigationFragment as NavHostFragment
    /**
     * The NavHostFragment is found as the primary navigation fragment, and the cast fails if any
     * other fragment holds that role.
     */
    private fun MainActivity.destination() = host().navController.currentDestination!!.id
    /**
     * Arguments are read as strings, which is why the tests compare ids after toString().
     */
    private fun MainActivity.argument(name: String) = host().navController.currentBackStackEntry!!.arguments!!.getString(name)

    private fun RecyclerView.tap(pos: Int, id: Int?) {
        // Scrolling first binds the row at pos. Otherwise findViewHolderForAdapterPosition can
        // return null and the !! fails.
        scrollToPosition(pos); idle()
        val item = findViewHolderForAdapterPosition(pos)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick(); idle()
    }

    /**
     * Every dialog helper acts on the most recently shown dialog.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    private fun dialogClick(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); idle() }
    private fun dialogCheck(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(id).performClick()
        dialogClick(R.id.btnOk)
    }
    /**
     * The rating is set directly, with no touch, and the looper is then idled so the dialog can
     * react.
     */
    private fun rate(stars: Float) { ShadowDialog.getLatestDialog().findViewById<MaterialRatingBar>(R.id.RatingBar).rating = stars; idle() }
}

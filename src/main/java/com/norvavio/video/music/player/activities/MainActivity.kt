/*
 * Hosts the app's main screen: bottom-tab navigation, the side drawer, the storage-permission
 * gate, an audio player bottom sheet, an exit sheet and in-app updates. Audio runs on one
 * ExoPlayer kept in the companion object, so every instance and the companion's control functions
 * share it. Playback is driven by mViewModel.currentAudio: an audio file opened from another app
 * or the next queue item is written there, and the observer added in setupBSAudioPlayer opens the
 * sheet and plays it. When a track ends, playNextAudio picks an index and writes currentAudio
 * again. setupBSAudioPlayer must run before any playback, because the sheet's binding is created
 * there.
 */
package com.norvavio.video.music.player.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.adapters.PickerAdapter
import com.norvavio.video.music.player.ads.showAdBottomChange
import com.norvavio.video.music.player.ads.showAdDrawer
import com.norvavio.video.music.player.ads.showInterstitial
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.preLoadNativeAd
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.appclass.MyApplication
import com.norvavio.video.music.player.databinding.ActivityMainBinding
import com.norvavio.video.music.player.databinding.AudioPlayerBsBinding
import com.norvavio.video.music.player.databinding.ExitBsLayoutBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.SongsFragment
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.FilePathUtils
import com.norvavio.video.music.player.utils.hasStoragePerm
import com.norvavio.video.music.player.utils.shortToast
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.showLoadingDialog
import com.norvavio.video.music.player.utils.dismissLoadingDialog
import com.norvavio.video.music.player.utils.rateUsDialog
import com.norvavio.video.music.player.utils.goToActivity
import com.norvavio.video.music.player.utils.openIAP
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.utils.audioShuffle
import com.norvavio.video.music.player.utils.openPrivacyPolicy
import com.norvavio.video.music.player.utils.shareApp
import com.norvavio.video.music.player.utils.shareAudio
import com.norvavio.video.music.player.utils.openStorageSettings
import com.norvavio.video.music.player.utils.isAudioServiceIsRunning
import com.norvavio.video.music.player.utils.StopFloatingServiceIfIsRunning
import com.norvavio.video.music.player.utils.toAudioHistoryEntity
import com.norvavio.video.music.player.utils.plyingChangedToService
import com.norvavio.video.music.player.utils.getDrawableId
import com.norvavio.video.music.player.utils.themeArray
import com.norvavio.video.music.player.utils.getIsFirstTimeFlow
import com.norvavio.video.music.player.utils.setIsFirstTimeFlow
import com.norvavio.video.music.player.utils.getIsBackgroundPlay
import com.norvavio.video.music.player.utils.setupWithNavController
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import java.io.File

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Drawer header items send their clicks to onClick, and the songs screen's mini view calls
 * onMiniClick to reopen the player sheet.
 */
class MainActivity : BaseActivity(), View.OnClickListener, SongsFragment.MiniViewInterface {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE by lazy { 101 }
    private lateinit var binding: ActivityMainBinding
    /**
     * Inflated in setupBSAudioPlayer; PlayAudio uses its playerView, so calling PlayAudio before
     * that setup throws UninitializedPropertyAccessException.
     */
    private lateinit var BSbinding: AudioPlayerBsBinding
    /**
     * Null until setupBSAudioPlayer creates it, so the ?. calls on it do nothing before then.
     */
    private var bsDialog: BottomSheetDialog? = null
    /**
     * Created by setupExitBS at the end of onCreate; showExitBS before that would throw because
     * the property is still uninitialized.
     */
    private lateinit var bsExit: BottomSheetDialog
    /**
     * Holds the speed label, such as "1.5x", while the speed dialog is open.
     */
    private var speed = ""

    /**
     * Set to the sheet's container each time the sheet is shown; updateBSTitles does nothing while
     * it is null.
     */
    var parentLayout: View? = null
    /**
     * Assigned in updateBSTitles, so setUpFav and the favourite listeners need that call to have
     * found the sheet first.
     */
    private lateinit var ivFavourite: ImageView
    /**
     * Makes STATE_ENDED advance the queue only once per track; it is reset when the next track
     * reaches READY with playWhenReady set.
     */
    var isAudioEnded = false

    /**
     * Filled by the preload callback in setupBSAudioPlayer and shown in the sheet when it opens;
     * stays null until an ad arrives.
     */
    var nativeAdPlayerView: NativeAd? = null

    /**
     * Gives code with no activity instance access to the shared player and to the view model
     * through Koin.
     */
    companion object : KoinComponent {

        /**
         * The player observer plays currentAudio only while this is null. onCreate sets it from
         * the FROM_SPLASH extra, and with no extra toString() on null stores the text "null". Only
         * the ACTION_VIEW path and playNextAudio clear it.
         */
        var from: String? = null

        var isVideoForAd = false
        var isAudioForAd = false
        var isOpenBS = true
        /**
         * Built once, when the companion is first initialized. It uses the application context, so
         * it is not tied to any one activity.
         */
        var audioPlayer: SimpleExoPlayer = initAudioPlayer()
        /**
         * The listener PlayAudio added last to the shared player, by this or an earlier instance;
         * it is removed before the next one is added. Until then it plays on the queue, also
         * while the audio service plays on after the activity is gone.
         */
        private var playerListener: Player.EventListener? = null


        /**
         * Injected lazily by Koin. The companion functions update the same isPlaying and miniView
         * flags that the player listener sets.
         */
        private val sViewModel: MainViewModel by inject()


        /**
         * Toggles playWhenReady on isPlaying. isPlaying is false while the player is buffering, so
         * a call at that point sets playWhenReady to true again.
         */
        fun ncPlayPause() {
            if (audioPlayer.isPlaying) {
                audioPlayer.playWhenReady = false
                audioPlayer.playbackState
            } else {
                audioPlayer.playWhenReady = true
                audioPlayer.playbackState
            }
        }

        /**
         * Clears the view model's playing and mini-view flags before stopping, so screens that
         * observe them drop the mini player.
         */
        fun ncClose() {
            sViewModel.isPlaying.value = false
            sViewModel.miniView.value = false
            audioPlayer.pause()
            audioPlayer.stop()
        }

        /**
         * Seeks 5000 ms ahead of the current position: at 12000 ms it seeks to 17000 ms.
         */
        fun ncSeekFWD() {
            audioPlayer.seekTo(audioPlayer.currentPosition + 5000)
        }

        /**
         * Seeks 5000 ms back: at 12000 ms it seeks to 7000 ms.
         */
        fun ncSeekRev() {
            audioPlayer.seekTo(audioPlayer.currentPosition - 5000)
        }

        /**
         * Builds the shared player. Its extractors factory searches the given number of bytes for
         * timestamps in TS streams. Extension renderer mode ON allows extension decoders, ranked
         * after the core renderers, so a core decoder is chosen when both can play a track.
         */
        fun initAudioPlayer(): SimpleExoPlayer {
            //Destroy old player.
            audioPlayer?.stop()
            audioPlayer?.clearMediaItems()
            audioPlayer?.release()

            //Create new player.
            var extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorTimestampSearchBytes(282000)
            val renderersFactory: DefaultRenderersFactory =
                DefaultRenderersFactory(MyApplication.applicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            return SimpleExoPlayer.Builder(MyApplication.applicationContext(), renderersFactory)
                    .setMediaSourceFactory(
                        DefaultMediaSourceFactory(
                            MyApplication.applicationContext(),
                            extractorsFactory
                        )
                    ).build()

        }

        /**
         * Kept in the companion so the listener added by PlayAudio can reach it. It is set each
         * time the sheet is shown, and the listener's ?. calls skip it until then.
         */
        var animLines: LottieAnimationView? = null
        /**
         * The position PlayAudio seeks to after it sets the media item: 0 for a new track, or the
         * current position when the sheet is reopened.
         */
        var previousPlayerPosition = 0L


    }

    /**
     * Set when the user is sent to the system storage settings, so onResume checks the permission
     * again on return.
     */
    var isOpenPermSetting = false

    ////////// check update
    private val MY_REQUEST_CODE = 100
    /**
     * Created in onCreate. The listener below is registered on it there and unregistered in
     * onDestroy.
     */
    private var appUpdateManager: AppUpdateManager? =
        null
    /**
     * Offers the restart snackbar as soon as a flexible update finishes downloading while the
     * activity is alive.
     */
    private val listener =
        InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("TAG", "An update has been downloaded")
                showSnackBarForCompleteUpdate()
            }
        }


    /**
     * Handles an incoming VIEW intent before the layout exists. currentAudio is set here, before
     * any observer is attached, and LiveData hands that latest value to the observer that
     * setupBSAudioPlayer adds later. The opened file therefore starts only once initialWork has
     * run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset on every launch, so a value left by an earlier instance in the shared companion
        // does not carry over.
        from = intent.extras?.getString("FROM_SPLASH").toString()
        if (hasStoragePerm(this)) {
            if (intent?.action == Intent.ACTION_VIEW) {
                if (intent.type != null) {
                    try {
                        intent.type?.let {
                            // Matched without regard to case: "audio/mpeg" goes on, while
                            // "video/mp4" only shows the no-audio toast.
                            if (it.startsWith("audio", true)) {
                                val file: File? =
                                    FilePathUtils.getPath(this, intent.data)?.let { File(it) }
                                // A new entity built here, so only title, dataPath and duration
                                // are filled in; other fields keep their defaults, such as the
                                // artist shown in the sheet.
                                val obj = AudioItemsEntity()
                                val metaRetriever: MediaMetadataRetriever =
                                    MediaMetadataRetriever()
                                // The data source is set only for an existing, non-empty file.
                                // Otherwise the duration below is read from a retriever that was
                                // given no source.
                                if (file != null && file.length() > 0 && file.exists()) {
                                    metaRetriever.setDataSource(this, Uri.fromFile(file))
                                }
                                var duration =
                                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                metaRetriever.release()
                                // Missing metadata leaves duration null, so it is stored as the
                                // text "0".
                                if (duration == null) {
                                    duration = "0"
                                }
                                obj.apply {
                                    // With no resolvable path, title and dataPath become the text
                                    // "null", because toString() is called on a null value, and
                                    // the audio is refused below.
                                    title = file?.name.toString()
                                    dataPath = file?.absolutePath.toString()
                                    this.duration = duration
                                }
                                // Clearing from lets the currentAudio observer play this entity
                                // once it is attached.
                                if (file != null) {
                                    from = null
                                    mViewModel.currentAudio.value = obj
                                } else {
                                    shortToast(this, getString(R.string.noaud))
                                }

                            } else {
                                shortToast(this, getString(R.string.noaud))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // With no storage permission the incoming file is ignored, not queued for later.
            shortToast(this, getString(R.string.permDenied))
        }


        // The view model keeps a reference to this activity from here on.
        mViewModel.mMainActivityContext = this

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The update check starts before the install listener is registered. A download that is
        // already finished is also caught by the check in onResume.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        checkUpdate()

        if (appUpdateManager != null) {
            appUpdateManager?.registerListener(listener)
        }


        // On a fresh start the tabs are set up here. After recreation onRestoreInstanceState does
        // it, so the graphs are not set up twice.
        if (savedInstanceState == null) {
            setupBottomNav()
        }



        // The content is loaded only when permission is held. Otherwise the permission layout
        // replaces the nav host until the grant path in onRequestPermissionsResult or onResume
        // calls initialWork.
        if (hasStoragePerm(this)) {
            Gone(binding.appMain.PermLay)
            Visible(binding.appMain.navHostFragmentActivityMain)
            initialWork()
        } else {
            Gone(binding.appMain.navHostFragmentActivityMain)
            Visible(binding.appMain.PermLay)
            binding.appMain.btnAllow.setOnClickListener {
                reqStoragePerm()
            }

        }

        // Built even without permission, so showExitBS always has a sheet.
        setupExitBS()

    }

    /**
     * Besides checking the permission again after a trip to settings, this re-applies the saved
     * theme on every resume, so a theme chosen on another screen shows up on return.
     */
    override fun onResume() {
        super.onResume()

        if (isOpenPermSetting) {
            if (hasStoragePerm(this)) {
                isOpenPermSetting = false
                Gone(binding.appMain.PermLay)
                Visible(binding.appMain.navHostFragmentActivityMain)
                initialWork()
            } else {
                // The flag stays set, so each return from settings checks again until the
                // permission is granted.
                isOpenPermSetting = true
                Visible(binding.appMain.PermLay)
                Gone(binding.appMain.navHostFragmentActivityMain)
            }
        }

        // Catches a download that finished while the activity was in the background.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {

                showSnackBarForCompleteUpdate()

            }
        }


        // pos picks both the bar colour and the background drawable. Values outside 0..4 leave the
        // bar colours unchanged, but pos is still used as an index into themeArray, so it
        // must be valid there.
        val pos = tinyDB.getInt("themePos")
        when (pos) {
            0 -> {
                window.statusBarColor = resources.getColor(R.color.theme1)
                window.navigationBarColor = resources.getColor(R.color.theme1)
            }
            1 -> {
                window.statusBarColor = resources.getColor(R.color.theme2)
                window.navigationBarColor = resources.getColor(R.color.theme2)
            }
            2 -> {
                window.statusBarColor = resources.getColor(R.color.theme3)
                window.navigationBarColor = resources.getColor(R.color.theme3)
            }
            3 -> {
                window.statusBarColor = resources.getColor(R.color.theme4)
                window.navigationBarColor = resources.getColor(R.color.theme4)
            }
            4 -> {
                window.statusBarColor = resources.getColor(R.color.theme5)
                window.navigationBarColor = resources.getColor(R.color.theme5)
            }
        }

        binding.appMain.apply {
            view.setBackgroundResource(getDrawableId(this@MainActivity, themeArray[pos]))
        }


    }

    /**
     * Pauses the shared player on leaving the screen unless background play is enabled.
     */
    override fun onPause() {
        super.onPause()
        backgroundPlayPauseSetting()
    }

    /**
     * Wires the action bar and drawer, picks the start tab, loads all media and sets up the player
     * sheet. It is reached from onCreate, from onResume after settings, and from the permission
     * result, each time only after permission is granted.
     */
    fun initialWork() {
        binding.appMain.apply {
            mainCustomActionBar.apply {

                btnHamburger.setOnClickListener {
                    if (binding.drawerLayout.isOpen) {
                        binding.drawerLayout.close()
                    } else {
                        binding.drawerLayout.open()
                    }
                }

                this.btnRateUs.setOnClickListener {
                    this@MainActivity.rateUsDialog()
                }

                btnNotification.setOnClickListener {
                    goToActivity(this@MainActivity, NotificationActivity::class.java)
                    showInterstitial(this@MainActivity)
                }
            }
        }

        // The video tab opens only on the very first run; clearing the flag makes later launches
        // open the home tab.
        if (getIsFirstTimeFlow()) {
            binding.appMain.navView.selectedItemId = R.id.video_nav
            setIsFirstTimeFlow(false)
        } else {
            binding.appMain.navView.selectedItemId = R.id.home_nav
        }

        // The drawer's items live in header view 0, and onClick handles their clicks.
        val headerView = binding.drawerNavView.getHeaderView(0)

        headerView.findViewById<View>(R.id.drawerHome).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerTheme).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerFavourite).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerHistory).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerSettings).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerPrivacyPolicy).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerRateus).setOnClickListener(this)
        headerView.findViewById<View>(R.id.drawerShareApp).setOnClickListener(this)

        //////////////////////////////// Setup data///////////////////////////////////////////

        showLoadingDialog(
            getString(R.string.fetching_data),
            layoutInflater
        )

        // Media is loaded on the worker and then published on the main thread. Folders, albums and
        // artists are grouped from the lists loaded just before, so those lists must be loaded
        // first. The loading dialog is dismissed only after every LiveData value has been set.
        mViewModel.exe.runWorker {
            mViewModel.getAllVideoPlayLists()
            mViewModel.getAllAudioPlayLists()
            val allVideos = mViewModel.getAllStorageVideos()
            val allVideoFolders = mViewModel.getAllFolders(allVideos)

            val allAudios = mViewModel.getAllStorageAudios()
            val allAudioFolders = mViewModel.getAllAudioFolders(allAudios)
            val allAudiosAudioAlbum = mViewModel.getAllAudioAlbums(allAudios)
            val allAudiosAudioArtist = mViewModel.getAllAudioArtists(allAudios)

            mViewModel.exe.runMain {

                mViewModel.allStorageVideos.value = allVideos
                mViewModel.folderLiveData.value = allVideoFolders
                // The video folders and home folders LiveData get the same list object.
                mViewModel.homeFolderLiveData.value = allVideoFolders

                mViewModel.allStorageAudio.value = allAudios
                mViewModel.audioFoldersList.value = allAudioFolders
                mViewModel.audioAlbumsList.value = allAudiosAudioAlbum
                mViewModel.audioArtistsList.value = allAudiosAudioArtist

                dismissLoadingDialog()

            }
        }

        // Only the "NAV_FOLDER" value does anything: it switches to the video tab.
        mViewModel.navigate.observe(this@MainActivity) {
            if (it == "NAV_FOLDER") {
                binding.appMain.navView.selectedItemId = R.id.video_nav
            }
        }


        binding.appMain.mainCustomActionBar.btnPremium.setOnClickListener {
            if (!isAlreadyPurchased(this@MainActivity)) {
                openIAP()
            } else {
                shortToast(this@MainActivity, getString(R.string.alreadypur))
            }
        }


        // Runs last, so the currentAudio observer is attached only after the media lists have been
        // requested.
        setupBSAudioPlayer()

    }


    /**
     * Pairs with the savedInstanceState check in onCreate, so the tabs are rebuilt once after
     * recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNav()
    }

    /**
     * setupWithNavController gives one graph to each bottom tab, returns LiveData of the tab's
     * current NavController and uses the intent for deep links. Every time the tab changes, the
     * title is updated and the ad helper is called with an empty callback.
     */
    private fun setupBottomNav() {
        val navGraphIds = listOf(
            R.navigation.home_nav,
            R.navigation.video_nav,
            R.navigation.music_nav,
            R.navigation.theme_nav,
            R.navigation.setting_nav
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = binding.appMain.navView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_fragment_activity_main,
            intent = intent
        )

        // Whenever the selected controller changes, update the action bar title.
        controller.observe(this) { navController ->

            binding.appMain.mainCustomActionBar.tvAppBarTitle.text =
                navController.currentDestination?.label
            showAdBottomChange(this@MainActivity, mViewModel) {

            }


        }


    }


    /**
     * Theme and Settings switch tabs only inside the ad helper's callback, so the switch waits
     * until that helper runs it. History opens the home tab. The drawer is closed after any click,
     * also for ids not listed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.drawerHome -> binding.appMain.navView.selectedItemId = R.id.home_nav

            R.id.drawerTheme -> {
                showAdDrawer(this, mViewModel) {
                    binding.appMain.navView.selectedItemId = R.id.theme_nav
                }
            }
            R.id.drawerFavourite -> {
                shortToast(this, "Favourites")

            }
            R.id.drawerHistory -> binding.appMain.navView.selectedItemId = R.id.home_nav
            R.id.drawerSettings -> {

                showAdDrawer(this, mViewModel) {
                    binding.appMain.navView.selectedItemId = R.id.setting_nav
                }

            }
            R.id.drawerShareApp -> shareApp()
            R.id.drawerRateus -> rateUsDialog()
            R.id.drawerPrivacyPolicy -> openPrivacyPolicy()
        }
        binding.drawerLayout.close()
    }

    ///////////////////////////// Storage Permission//////////////////////

    private fun reqStoragePerm() {
        // Runtime permissions exist only from Android M on; on older versions the permissions are
        // granted at install and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), PERMISSION_REQUEST_CODE
            );
        }
    }

    /**
     * A grant shows the content. A refusal turns the allow button into a settings shortcut, and
     * the flag it sets makes onResume check again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasStoragePerm(this)) {
                Gone(binding.appMain.PermLay)
                Visible(binding.appMain.navHostFragmentActivityMain)
                initialWork()
            } else {
                if (!hasStoragePerm(this)) {
                    binding.appMain.btnAllow.text = getString(R.string.setting)
                    binding.appMain.btnAllow.setOnClickListener {
                        this@MainActivity.openStorageSettings()
                        isOpenPermSetting = true
                    }
                }
            }
        }
    }


    /**
     * stopPlayer keeps playback going when the audio service is running, because the player is
     * shared and outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        bsDialog?.dismiss()
        stopPlayer()

        if (appUpdateManager != null) {
            appUpdateManager?.unregisterListener(listener)
        }
    }

    /**
     * Creates the sheet dialog and its binding once per call, then attaches the observer that
     * plays each new currentAudio.
     */
    private fun setupBSAudioPlayer() {
        bsDialog = BottomSheetDialog(this).apply {
            this.setDismissWithAnimation(true)
        }
        BSbinding = AudioPlayerBsBinding.inflate(LayoutInflater.from(this))

        // Receives the current value when it is attached and each later value. Setting the same
        // track again, as repeat does, still triggers it because LiveData notifies on every set.
        mViewModel.currentAudio.observe(this) { audio ->

            if (from == null) {
                audioPlay(audio)
            }
        }

        bsDialog?.apply {
            this.setContentView(BSbinding.root)
        }

        // The ad is preloaded here so it is ready when the sheet opens; it is only stored, not
        // shown, until then.
        if (mViewModel.rcModel.audioTab.audio_player_native == Const.adEnabled) {
            //preload Native ad.
            preLoadNativeAd(
                this,
                getString(R.string.Audio_Screen_Native),
                { nativeAd ->
                    nativeAdPlayerView = nativeAd
                }
            )
        }


    }

    /**
     * Playback starts at once. The sheet is set up in a show listener that replaces any earlier
     * one and captures this obj, so the views are looked up only after the dialog has laid out its
     * container.
     */
    fun openBsPlayerView(obj: AudioItemsEntity, isNew: Boolean) {
        PlayAudio(obj, isNew)


        bsDialog?.setOnDismissListener {

        }

        bsDialog?.let { dialog ->
            dialog.setOnShowListener {
                // design_bottom_sheet is the container id that the Material BottomSheetDialog uses
                // for its content.
                parentLayout = dialog.findViewById(R.id.design_bottom_sheet)
                parentLayout?.visibility = View.VISIBLE

                parentLayout?.let {
                    // Full height plus EXPANDED with skipCollapsed makes the sheet cover the
                    // screen and close in one drag, with no half-open state.
                    val behavior = BottomSheetBehavior.from(it)
                    setupFullHeight(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    animLines = it.findViewById<LottieAnimationView>(R.id.linesAnim)
                    it.apply {
                        // updateBSTitles must run before setUpFav, because it assigns ivFavourite.
                        updateBSTitles(obj)
                        findViewById<ImageView>(R.id.ivRepeat).setOnClickListener { audioRepeat() }
                        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
                            mViewModel.currentAudio.value?.let { this@MainActivity.shareAudio(it.dataPath) }
                        }
                        findViewById<ImageView>(R.id.btnBack).setOnClickListener { bsDialog?.dismiss() }
                        findViewById<ImageView>(R.id.ivSpeedAudio).setOnClickListener {
                            showSpeedDialog()
                        }
                        ////////////////////// Fav OnClick /////////////////////////////

                        setUpFav()

                        val adContainerTop: View = findViewById(R.id.adContainer)
                        val shimmerFrameLayoutTop =
                            findViewById<ShimmerFrameLayout>(R.id.ShimmerContainerSmall)
                        val adFrameLayoutTop: FrameLayout = findViewById(R.id.FrameLayoutSmall)


                        // The ad shows only if the user has not purchased, the network is up, the
                        // remote flag is on and an ad has been preloaded. If the flag is on but no
                        // ad has arrived yet, the container is left as laid out.
                        if (!isAlreadyPurchased(this@MainActivity)) {
                            if (isNetworkConnected(this@MainActivity)) {

                                if (mViewModel.rcModel.audioTab.audio_player_native == Const.adEnabled) {
                                    nativeAdPlayerView?.let { nativeAd ->
                                        populateNativeAd(
                                            this@MainActivity,
                                            shimmerFrameLayoutTop,
                                            adFrameLayoutTop,
                                            R.layout.small_native_ad,
                                            nativeAd
                                        )
                                    }
                                } else {
                                    Gone(adContainerTop)
                                }
                            } else {
                                Gone(adContainerTop)
                            }
                        } else {
                            Gone(adContainerTop)
                        }


                    }

                }
                dialog.show()
            }
        }
        bsDialog?.show()
    }

    /**
     * MATCH_PARENT height makes the sheet fill the screen when expanded.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Always starts the track from 0.
     */
    fun audioPlay(obj: AudioItemsEntity) {
        openBsPlayerView(obj, true)
    }

    /**
     * For a reopened sheet, isNew is false and the current position is kept: at 42000 ms the same
     * item is set and prepared again, then sought back to 42000. The FileProvider authority is the
     * package name plus ".provider" and must match the provider declared in the manifest;
     * getUriForFile throws IllegalArgumentException for a path outside its configured paths.
     */
    fun PlayAudio(obj: AudioItemsEntity, isNew: Boolean) {
        if (isNew) {
            previousPlayerPosition = 0
        } else {
            previousPlayerPosition = audioPlayer!!.currentPosition
        }

        val uri = FileProvider.getUriForFile(
            this,
            packageName + ".provider",
            File(obj.dataPath)
        )

        // Build the media item.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMediaId(obj.dataPath)
            .build()
        // playWhenReady is set before preparing, so playback starts as soon as the player reaches
        // READY.
        audioPlayer!!.playWhenReady = true
        // Set the media item to be played.
        audioPlayer!!.setMediaItem(mediaItem)
        // Prepare the player.
        audioPlayer!!.prepare()

        BSbinding.playerView.showController()
        BSbinding.playerView.setPlayer(audioPlayer);
        BSbinding.playerView.setKeepScreenOn(false);

        audioPlayer!!.seekTo(previousPlayerPosition);

        playerListener?.let { audioPlayer.removeListener(it) }
        // The listener's callbacks capture this activity and this obj, so titles and the ended
        // handling refer to the track started here.
        audioPlayer!!.addListener(object : Player.EventListener {

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                shortToast(
                    this@MainActivity,
                    getString(R.string.AudioPlayingError)
                )
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                when (playbackState) {
                    // READY with playWhenReady is where the track counts as playing: the ended
                    // guard is cleared, titles are refreshed and the flags that show the mini view
                    // are set. READY while paused only stops the animation.
                    Player.STATE_READY -> {
                        if (playWhenReady && playbackState == Player.STATE_READY) {

                            isAudioEnded = false
                            updateBSTitles(obj)
                            mViewModel.isPlaying.value = true
                            mViewModel.miniView.value = true
                        } else {
                            animLines?.pauseAnimation()
                        }
                    }
                    // ENDED can be reported more than once, so the flag lets only the first report
                    // advance the queue.
                    Player.STATE_ENDED -> {
                        if (isAudioEnded == false) {
                            playNextAudio()
                            isAudioEnded = true
                        }
                    }
                }

            }

            // Keeps the sheet's animation and the audio service's state in step with actual
            // playback, including pauses from buffering.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    animLines?.playAnimation()
                } else {
                    animLines?.pauseAnimation()
                }
                this@MainActivity.plyingChangedToService()
            }

        }.also { playerListener = it })

        audioPlayer!!.playWhenReady = true


    }

    /**
     * Does nothing until the sheet has been shown. Each call also re-attaches the shuffle click
     * listener.
     */
    private fun updateBSTitles(obj: AudioItemsEntity) {
        parentLayout?.let {
            val tvAudioTitle = it.findViewById<TextView>(R.id.tvAudioTitle)
            val tvArtist = it.findViewById<TextView>(R.id.tvArtist)
            tvAudioTitle.text = obj.title
            tvArtist.text = obj.artist

            ivFavourite = it.findViewById<ImageView>(R.id.ivFavourite)

            it.findViewById<ImageView>(R.id.ivShuffle).setOnClickListener {
                this@MainActivity.audioShuffle(mViewModel)
            }

        }


    }

    /**
     * Picks the icon and click listener from the stored favourite state. Each listener swaps
     * itself for the opposite one, so later taps toggle without checking the view model again.
     * With no current audio nothing is bound.
     */
    fun setUpFav() {
        val audio = mViewModel.currentAudio.value
        audio?.let {
            val isFav = mViewModel.isFav(it)
            if (isFav) {
                ivFavourite.setImg(
                    this@MainActivity,
                    R.drawable.ic_favorite_filled
                )
                ivFavourite.setOnClickListener(removeFavListener())
            } else {
                ivFavourite.setImg(
                    this@MainActivity,
                    R.drawable.ic_favorites
                )
                ivFavourite.setOnClickListener(addToFavListener())
            }

        }
    }

    /**
     * Marks the entity as favourite before saving it.
     */
    fun addToFavListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                ivFavourite.setImg(
                    this@MainActivity,
                    R.drawable.ic_favorite_filled
                )
                ivFavourite.setOnClickListener(removeFavListener())
                val audio = mViewModel.currentAudio.value
                audio?.let {
                    it.isFav = true
                    mViewModel.addToFav(it)
                }

            }
        }
    }

    /**
     * After removing the audio, the count of audios in the entity's plID playlist is read again
     * and stored, so the playlist count matches.
     */
    fun removeFavListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                ivFavourite.setImg(
                    this@MainActivity,
                    R.drawable.ic_favorites
                )
                ivFavourite.setOnClickListener(addToFavListener())

                val audio = mViewModel.currentAudio.value
                audio?.let {
                    mViewModel.removeFromFav(it)
                    val count = mViewModel.getPlayListAudioCount(it.plID)
                    mViewModel.updatePlAudiosCount(it.plID, count)
                }

                shortToast(this@MainActivity, getString(R.string.removedFav))
            }
        }
    }

    /**
     * Toggles the flag that playNextAudio checks first, so repeat takes effect on the next track
     * end.
     */
    private fun audioRepeat() {
        if (tinyDB.getBoolean("AUDIO_REPEAT")) {
            tinyDB.putBoolean("AUDIO_REPEAT", false)
            shortToast(this, getString(R.string.repeatDisable))
        } else {
            tinyDB.putBoolean("AUDIO_REPEAT", true)
            shortToast(this, getString(R.string.repeatEnable))
        }
    }

    /**
     * Picks the next index, stores it and publishes that queue item, and the currentAudio observer
     * starts it.
     */
    private fun playNextAudio() {
        StopFloatingServiceIfIsRunning()
        // Repeat wins over shuffle, and shuffle wins over sequential order. For example, a queue
        // of 5 at index 4 with both off gives 5. That fails the range check below and shows the
        // no-more toast, but the out-of-range index is still stored in currentAudioPos. Shuffle
        // with no queue (a track opened from another app) gives -1.
        val position = if (mViewModel.tinyDB.getBoolean("AUDIO_REPEAT")) {
            mViewModel.currentAudioPos
        } else if (mViewModel.tinyDB.getBoolean("AUDIO_SHUFFLE")) {
            (0..((mViewModel.audioPlayingQueueList.value?.size ?: 0) - 1)).randomOrNull() ?: -1
        } else {
            mViewModel.currentAudioPos + 1
        }

        mViewModel.currentAudioPos = position
        val audioList = mViewModel.audioPlayingQueueList.value
        // With no queue list at all nothing plays and no toast is shown.
        audioList?.let { list ->
            if (list.size > position && position >= 0) {
                // Cleared so the observer, which plays only when from is null, starts this item.
                from = null
                mViewModel.currentAudio.value = list[position]
                mViewModel.addAudioHistory(
                    list[position].toAudioHistoryEntity()
                )
            } else {
                shortToast(mViewModel.context, getString(R.string.no_more_audios))
            }
        }
    }

    /**
     * Stops the shared player; the item and position are left for the next setMediaItem.
     */
    fun resetPlayer() {
        audioPlayer.pause()
        audioPlayer.stop()
    }

    /**
     * An empty stored speed counts as "1.0x". The picker is filled, then scrolled to the stored
     * label, and only OK applies the centred item.
     */
    private fun showSpeedDialog() {
        speed = tinyDB.getString("AUDIO_PLAYBACK_SPEED")!!
        if (speed == "") {
            speed = "1.0x"
        }
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.speed_dialog)

        val rv = dialog.findViewById<DiscreteScrollView>(R.id.rv)
        val data = arrayListOf(
            "1.0x",
            "1.2x",
            "1.5x",
            "1.7x",
            "2.0x"
        )
        val adapter = PickerAdapter(this, data, rv)
        rv.scrollToPosition(1)
        rv.setSlideOnFling(true)
        rv.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.12f)
                .setMinScale(0.6f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )
        rv.setAdapter(adapter)

        initSpeed(speed, rv)

        dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
            applySpeed(rv.getCurrentItem())
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Turns a saved label into a picker index; an unknown label goes to 0, the "1.0x" item.
     */
    fun initSpeed(speed: String, rv: DiscreteScrollView) {
        when (speed) {
            "1.0x" -> rv.scrollToPosition(0)
            "1.2x" -> rv.scrollToPosition(1)
            "1.5x" -> rv.scrollToPosition(2)
            "1.7x" -> rv.scrollToPosition(3)
            "2.0x" -> rv.scrollToPosition(4)
            else -> rv.scrollToPosition(0)
        }
    }

    /**
     * The label and the real speed differ for two items: index 1 stores "1.2x" but plays at 1.25,
     * and index 3 stores "1.7x" but plays at 1.75. An index outside 0..4 stores and applies
     * "1.0x".
     */
    fun applySpeed(pos: Int) {
        val speed: String = when (pos) {
            0 -> "1.0x"
            1 -> "1.2x"
            2 -> "1.5x"
            3 -> "1.7x"
            4 -> "2.0x"
            else -> "1.0x"
        }
        tinyDB.putString("AUDIO_PLAYBACK_SPEED", speed)
        when (speed) {
            "1.0x" -> audioPlayer.playbackParameters = PlaybackParameters(1f)
            "1.2x" -> audioPlayer.playbackParameters = PlaybackParameters(1.25f)
            "1.5x" -> audioPlayer.playbackParameters = PlaybackParameters(1.5f)
            "1.7x" -> audioPlayer.playbackParameters = PlaybackParameters(1.75f)
            "2.0x" -> audioPlayer.playbackParameters = PlaybackParameters(2f)
        }
    }

    /**
     * Reopens the sheet for the current track without restarting it, since isNew is false.
     */
    override fun onMiniClick() {
        mViewModel.currentAudio.value?.let {
            openBsPlayerView(
                it,
                false
            )
        }
    }

    /**
     * With background play off, this pauses by clearing playWhenReady, so resuming later continues
     * from the same position.
     */
    fun backgroundPlayPauseSetting() {
        if (!getIsBackgroundPlay()) {
            if (audioPlayer!!.isPlaying) {
                audioPlayer!!.playWhenReady = false
                audioPlayer!!.playbackState
            }
        }
    }

    /**
     * The exit sheet is built once, and its ad is loaded at setup time so it is ready when the
     * sheet is shown. Touches outside do not close it; Exit calls finishAffinity, which finishes
     * this activity and those below it in the task.
     */
    fun setupExitBS() {
        bsExit = BottomSheetDialog(this, R.style.BottomSheetTheme).apply {
            setCanceledOnTouchOutside(false)
        }

        bsExit.setDismissWithAnimation(true)

        val bindexit = ExitBsLayoutBinding.inflate(LayoutInflater.from(this))

        if (mViewModel.rcModel.backPress.fix_native == Const.adEnabled) {

            val adContainerTop: View = bindexit.ad.adContainer
            val shimmerFrameLayoutTop =
                bindexit.ad.adShimmerLayout
            val adFrameLayoutTop: FrameLayout =
                bindexit.ad.adFrameLayout
            val adUnit = resources.getString(R.string.Home_screen_Native)
            loadNativeAd(
                this,
                adContainerTop,
                shimmerFrameLayoutTop,
                adFrameLayoutTop,
                R.layout.large_native_ad,
                adUnit
            )
        } else {
            val adContainerTop = bindexit.ad.adContainer
            Gone(adContainerTop)
        }


        bindexit.apply {
            btnCancel.setOnClickListener {
                bsExit.cancel()
            }
            btnExit.setOnClickListener {
                finishAffinity()
            }
        }

        bsExit.apply {
            setContentView(bindexit.root)
        }


    }

    /**
     * Needs setupExitBS to have run, which onCreate always does.
     */
    fun showExitBS() {
        bsExit.show()
    }

    /**
     * Stops the player and clears its items only when the audio service is not running, so the
     * service can keep playing after this activity is destroyed.
     */
    fun stopPlayer() {
        if (!isAudioServiceIsRunning()) {
            audioPlayer.stop()
            audioPlayer.clearMediaItems()
        }
    }

    ///////////// app update Lifecycle////////////////////

    private fun checkUpdate() {
        // Starts a flexible update only when one is available and that type is allowed; the
        // download runs in the background, and the listener and onResume offer the restart.
        var appUpdateInfoTask: Task<AppUpdateInfo>? =
            appUpdateManager?.appUpdateInfo
        Log.d("TAG", "Checking for updates")
        if (appUpdateInfoTask != null) {
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )
                ) {
                    Log.d("TAG", "Update available")
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        MY_REQUEST_CODE
                    )
                } else {
                    Log.d("TAG", "No Update available")
                }
            }
        }
    }

    /**
     * The snackbar stays until acted on. RESTART calls completeUpdate, which installs the
     * downloaded update and restarts the app.
     */
    private fun showSnackBarForCompleteUpdate() {
        val snackBar = Snackbar.make(
            binding.drawerLayout,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(
            "RESTART"
        ) { appUpdateManager?.completeUpdate() }
        snackBar.setActionTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.dark_main_bg,
                theme
            )
        )
        snackBar.show()
    }

}

/*
 * Plays local videos full screen with ExoPlayer, taking each video from the shared view model's
 * queue or from a video file opened through a VIEW intent. onCreate builds the player, then
 * registers two observers: the queue observer refreshes dataList and restores the index and seek
 * point sent back by the floating player, and the currentVideo observer restarts playback for
 * every new value. videoPlay registers a single listener whose ended state calls playNextVideo,
 * which sets currentVideo again and so closes the loop. Repeat, shuffle, orientation and speed
 * live in TinyDB under string keys. Closing or the floating button hands the current position to
 * FloatingViewService and finishes the activity.
 */
package com.norvavio.video.music.player.activities

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.adapters.PickerAdapter
import com.norvavio.video.music.player.adapters.PlayingQueueAdapter
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.ads.getCurrentNativeAd
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdVideoPlayerPlayList
import com.norvavio.video.music.player.databinding.ActivityVideoPlayerBinding
import com.norvavio.video.music.player.databinding.PlaylistQueueBsBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.services.FloatingViewService
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.FilePathUtils
import com.norvavio.video.music.player.utils.OnQueueListChangeListener
import com.norvavio.video.music.player.utils.OnStartDragListener
import com.norvavio.video.music.player.utils.SimpleItemTouchHelperCallback
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.getResumePosition
import com.norvavio.video.music.player.utils.getIsAutoPopUpPlay
import com.norvavio.video.music.player.utils.savePosition
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.hasOverLayPerm
import com.norvavio.video.music.player.utils.hasStoragePerm
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.utils.shareVideo
import com.norvavio.video.music.player.utils.shortToast
import com.norvavio.video.music.player.utils.StopAudioServiceIfIsRunning
import com.norvavio.video.music.player.utils.toWatchEntity
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File

class VideoPlayerActivity : AppCompatActivity(), View.OnClickListener,PlayingQueueAdapter.videoPlayingQueueClickListener,
    OnQueueListChangeListener, OnStartDragListener{

    /**
     * Backing field for the view binding; the binding getter throws once onDestroy has set this to
     * null.
     */
    private var _binding :ActivityVideoPlayerBinding? = null
    private val binding get() = _binding!!
    /**
     * The activity reads and writes three view-model values that must agree: currentVideo,
     * videoPlayingQueueList and currentVideoPos, an index into that queue.
     */
    val mViewModel : MainViewModel by viewModel()
    /**
     * Null before initPlayer and after stopPlayer; every use goes through a safe call, so calls
     * made after release do nothing.
     */
    private var player: SimpleExoPlayer? = null
    private lateinit var ivPlayingQueue :ImageView
    private lateinit var ivScaling :ImageView
    private lateinit var ivLandScape:ImageView
    private lateinit var ivSpeed : ImageView
    private lateinit var ivShuffle :ImageView
    private lateinit var ivRepeat:ImageView
    private lateinit var ivFloatingVideo :ImageView
    private lateinit var ivFavourite :ImageView
    /**
     * Makes sure one STATE_ENDED event advances the queue only once; it is cleared again when
     * playback reaches STATE_READY.
     */
    var isVideoEnded: Boolean = false
    private lateinit var bsDialog: BottomSheetDialog
    /**
     * The video last passed to videoPlay, used as the share target.
     */
    private var currentPlayingVideo: VideoPlayListItemsEntity? =null
    /**
     * Container of the native ad, shown or hidden by the player listener according to playback
     * state.
     */
    private var adParent:RelativeLayout ?= null

    var ad: ConstraintLayout?= null
    var adShimmerLayout: ShimmerFrameLayout?= null
    var adFrameLayout: FrameLayout?= null

    private var speed =""
    /**
     * Request code for the overlay settings screen, matched in onActivityResult.
     */
    val OVER_REQUEST_CODE by lazy {  909}
    /**
     * Replaced on every queue emission; currentVideoPos and the shuffle range index into this
     * list.
     */
    private var dataList:ArrayList<VideoPlayListItemsEntity> = arrayListOf()
    /**
     * C.TIME_UNSET makes player.seekTo start at the item's default position. This value is passed
     * to every videoPlay call; playNextVideo and a pick in the queue reset it first, so only the
     * first video (or the one a return from the floating player names) starts elsewhere.
     */
    var seekTo: Long = C.TIME_UNSET
    /**
     * The listener videoPlay added last; it is removed before the next one is added.
     */
    private var playerListener: Player.EventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView because requestWindowFeature in the portrait branch must be
        // called before any content is added to the window.
        setFullScreen()
        _binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before the observers below can fire, since initOrientation,
        // playNextVideo and playWithSpeed all read it.
        tinyDB = TinyDB(applicationContext)
        initPlayer()
        // The resume position is keyed by the media_id string of the current video; with no
        // current video, toString gives the key "null".
        seekTo = getResumePosition(mViewModel.currentVideo.value?.media_id.toString())

        if (hasStoragePerm(this)){
            // String?.equals returns false for a null action, so only a VIEW intent with a
            // non-null type starting with "video" (any case) reaches the file branch. A null type
            // is skipped with no toast.
            if (intent?.action.equals(Intent.ACTION_VIEW)) {
                if (intent.type != null) {
                    if (intent.type?.startsWith("video",true) == true) {
                        // If the path cannot be resolved, file is null: the video is refused with
                        // a toast. An opened file starts at its start, not at the resume position
                        // read above for the queue's video.
                        val path = FilePathUtils.getPath(this, intent.data)
                        val file = if (path != null) File(path) else null
                        val videoPlayerEntity = VideoPlayListItemsEntity()
                        videoPlayerEntity.title = file?.name.toString()
                        videoPlayerEntity.dataPath = file?.absolutePath.toString()
                        seekTo = C.TIME_UNSET
                        if (file != null) mViewModel.currentVideo.value = videoPlayerEntity else shortToast(getString(R.string.novid))
                    } else {
                        shortToast(getString(R.string.novid))
                    }
                }
            }
        }else{
            shortToast(getString(R.string.permDenied))
        }

        // LiveData delivers to this observer and the one below only after the activity has
        // started, so the views looked up later in onCreate are assigned before setUpFav or
        // initOrientation touches them.
        mViewModel.videoPlayingQueueList.observe(this){ videoList ->
            dataList = videoList as ArrayList<VideoPlayListItemsEntity>
            // restore position and seek when returning from the floating player
            if(intent.hasExtra("FLOATING_CURRENT_VIDEO_POS")){
                // The floating player sends both extras together. The position extra is removed
                // once used, so a later queue change (a pick in the queue sheet) is not undone.
                val pos=intent.getStringExtra("FLOATING_CURRENT_VIDEO_POS")?.toInt()
                // Precondition: the extra holds a decimal integer; a missing or non-numeric value
                // throws here.
                mViewModel.currentVideoPos = pos!!
                if (dataList.size>mViewModel.currentVideoPos && mViewModel.currentVideoPos>=0){
                    mViewModel.currentVideo.value = dataList[mViewModel.currentVideoPos]
                }else{
                    shortToast(getString(R.string.no_more_videos))
                }
                // The seek extra must be present and parse as a Long, in milliseconds as player
                // positions are.
                seekTo=intent.getStringExtra("FLOATING_VIDEO_SEEK_POS")?.toLong()!!
                intent.removeExtra("FLOATING_CURRENT_VIDEO_POS")
            }
        }

        // Each new value restarts playback from scratch: it sets the orientation and ad, plays
        // with the current seekTo, and rebinds the favourite button for that video.
        mViewModel.currentVideo.observe(this){ obj ->
            StopAudioServiceIfIsRunning()
            initOrientation(obj)
            videoPlay(obj,seekTo)
            setUpFav()
        }

        // Every button below except the favourite one goes through onClick; the favourite listener
        // is swapped in by setUpFav and the two listener factories.
        findViewById<View>(R.id.btnBack).setOnClickListener(this)
        ivPlayingQueue = findViewById(R.id.ivPlayingQueue)
        ivPlayingQueue.setOnClickListener(this)
        ivScaling =findViewById(R.id.ivScaleVideo)
        ivScaling.setOnClickListener(this)
        ivLandScape = findViewById(R.id.ivLandScape)
        ivLandScape.setOnClickListener(this)
        ivSpeed = findViewById(R.id.ivSpeed)
        ivSpeed.setOnClickListener(this)
        ivShuffle = findViewById(R.id.ivShuffle)
        ivShuffle.setOnClickListener(this)
        ivRepeat = findViewById(R.id.ivRepeat)
        ivRepeat.setOnClickListener(this)
        ivFloatingVideo = findViewById(R.id.ivFloatingVideo)
        ivFloatingVideo.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivShareVideo).setOnClickListener(this)
        ivFavourite = findViewById(R.id.ivFavourite)
        setupBsDialog()

        // Any of these lookups may return null; the ad code uses safe calls on them, except the
        // adParent!! passed by the two native-ad loaders.
        adParent =findViewById(R.id.adParent)
        ad = findViewById(R.id.ad)
        adShimmerLayout = ad?.findViewById(R.id.adShimmerLayout)
        adFrameLayout = ad?.findViewById(R.id.adFrameLayout)
    }


    /**
     * Chooses the listener from the stored favourite state. Each listener then swaps in the other
     * one, so the next tap undoes it.
     */
    fun setUpFav(){
        val data = mViewModel.currentVideo.value
        if (data != null) {
            val isFav = mViewModel.isFav(data)
            if (isFav){
                ivFavourite.setImg(this,R.drawable.ic_favorite_filled)
                ivFavourite.setOnClickListener(removeFavListener())
            }else{
                ivFavourite.setImg(this,R.drawable.ic_favorites)
                ivFavourite.setOnClickListener(addToFavListener())
            }
        }
    }


    /**
     * Sets isFav and plID = 1 on the object currentVideo holds before handing it to addToFav, so
     * the in-memory entity changes as well as the stored one.
     */
    fun addToFavListener():View.OnClickListener{
        return View.OnClickListener {
            ivFavourite.setImg(this@VideoPlayerActivity,R.drawable.ic_favorite_filled)
            ivFavourite.setOnClickListener(removeFavListener())
            val data = mViewModel.currentVideo.value
            if (data!=null){
                data.isFav = true
                data.plID = 1
                mViewModel.addToFav(data)
            }
            shortToast(getString(R.string.addedToFav))
        }
    }

    /**
     * Swaps the icon and listener first, so the button reflects the new state even when no video
     * is current.
     */
    fun removeFavListener(): View.OnClickListener {
        return View.OnClickListener {
            ivFavourite.setImg(this@VideoPlayerActivity,R.drawable.ic_favorites)
            ivFavourite.setOnClickListener(addToFavListener())
            val data = mViewModel.currentVideo.value
            if (data != null) {
                mViewModel.removeFromFav(data)
            }
            shortToast(getString(R.string.removedFav))
        }

    }

    /**
     * Does nothing while the player is null. getUriForFile turns dataPath into a content URI under
     * the packageName + ".provider" authority and throws for a path outside the provider's
     * configured roots.
     */
    private fun videoPlay(obj: VideoPlayListItemsEntity,seekTo: Long) {
        player?.let {
            currentPlayingVideo = obj
            findViewById<TextView>(R.id.tvVideoTitle).text =obj.title
            val video = FileProvider.getUriForFile(
                this,
                packageName+".provider", File(obj.dataPath)
            )
            val mediaLink = MediaItem.Builder()
                .setUri(video)
                .setMimeType("video/*")
                .setMediaId(obj.dataPath)
                .build()

            it.playWhenReady = true
            it.setMediaItem(mediaLink)
            it.prepare()
            binding.playerView.player = it
            binding.playerView.keepScreenOn = true
            // Window index 0 is the only item just set; a seekTo of C.TIME_UNSET starts at the
            // item's default position.
            it.seekTo(0, seekTo)
            // Without removing the previous listener, each played video would add one more, and
            // one ended event would advance the queue several times.
            playerListener?.let { old -> it.removeListener(old) }
            it.addListener(object : Player.EventListener {

                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    Log.d("dagvwgvw", "onPlayerError: "+error.message)
                    shortToast(getString(R.string.Error))
                    ad?.visibility = View.GONE
                    adShimmerLayout?.visibility = View.GONE
                    adFrameLayout?.visibility = View.GONE
                }
                // Ad and controller rule: ended, buffering or playing with playWhenReady hides the
                // ad and lets a touch hide the controller. Any other state, for example paused at
                // STATE_READY, keeps the controller up and shows the ad only if the remote flag is
                // enabled, nothing was purchased and the network is connected.
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        // media actually playing
                        isVideoEnded = false
                    } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        // The flag is set after playNextVideo, so an ended event repeated before
                        // the next item reaches READY is ignored.
                        if (!isVideoEnded) {
                            playNextVideo()
                            isVideoEnded = true
                        }
                        binding.playerView.setControllerHideOnTouch(true)
                        adParent?.let { it1 -> it1.Gone() }
                    }else if (playWhenReady && playbackState == Player.STATE_BUFFERING){
                        binding.playerView.setControllerHideOnTouch(true)
                        adParent?.let { it1 -> it1.Gone() }
                    } else {
                        binding.playerView.setControllerHideOnTouch(false)
                        if (mViewModel.rcModel.videoTab.video_player_native == Const.adEnabled) {
                            if (!isAlreadyPurchased(this@VideoPlayerActivity)) {
                                if (isNetworkConnected(this@VideoPlayerActivity)) {
                                    adParent?.let { it1 -> it1.Visible() }
                                } else {
                                    adParent?.let { it1 -> it1.Gone() }
                                }
                            }
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        binding.playerView.setControllerHideOnTouch(true)
                        adParent?.let { it1 -> it1.Gone() }
                    }
                }
            }.also { listener -> playerListener = listener })
            // Called for every new item so the stored speed carries over from video to video.
            playWithSpeed()
        }
    }

    fun initPlayer() {
        // Searches 1500 transport-stream packets of 188 bytes, that is 282,000 bytes, for
        // timestamps; extension renderers are enabled alongside the built-in ones.
        val extractorsFactory: ExtractorsFactory =
            DefaultExtractorsFactory().setTsExtractorTimestampSearchBytes(
                1500 * TsExtractor.TS_PACKET_SIZE
            )
        val renderersFactory: RenderersFactory =
            DefaultRenderersFactory(this).setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            )
        /* Creating a new instance of the SimpleExoPlayer class. */
        player = SimpleExoPlayer.Builder(this, renderersFactory)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    this,
                    extractorsFactory
                )
            ).build()
    }

    /**
     * Repeat outranks shuffle, and otherwise the next index is current + 1. Shuffle may pick the
     * current video again; on an empty list it gives -1, which shows the no-more toast.
     */
    private fun playNextVideo(){
        var position=0
        // Repeat replays the same index. With shuffle over 5 items the pick is 0 to 4. Otherwise,
        // current 4 of 5 gives 5, which is out of range and shows the toast.
        if (tinyDB.getBoolean("VIDEO_REPEAT")){
            position=mViewModel.currentVideoPos
        }else if(tinyDB.getBoolean("VIDEO_SHUFFLE")){
            position = (0 until dataList.size).randomOrNull() ?: -1
        }else{
            position=mViewModel.currentVideoPos.plus(1)
        }
        // Stored even when out of range, so later range checks against currentVideoPos fail until
        // a valid pick is made.
        mViewModel.currentVideoPos = position
        if (dataList.size>position && position>=0){
            seekTo = C.TIME_UNSET
            mViewModel.currentVideo.value =dataList[position]
            // Only a video that actually starts is written to history.
            mViewModel.addIntoHistory(dataList[position].toWatchEntity())
        }else{
            shortToast(getString(R.string.no_more_videos))
        }
    }

    override fun onResume() {
        super.onResume()
        // The player resumes when the activity is visible and pauses in onPause, keeping its
        // position.
        player?.playWhenReady = true
        player?.playbackState
    }
    override fun onRestart() {
        super.onRestart()
        player?.playWhenReady = true
        player?.playbackState
    }
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        player?.playbackState
    }

    /**
     * Saves the position under the same media_id key onCreate reads. launchFloatingVideo already
     * stops the player, so the following stopPlayer then finds it null and does nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        player?.let {
            val seekPosition = it.currentPosition
            savePosition(mViewModel.currentVideo.value?.media_id.toString(),seekPosition)
        }
        if (getIsAutoPopUpPlay()){
            launchFloatingVideo()
        }
        stopPlayer()
    }

    /**
     * The order stop, clear, release, null leaves the field null, so repeated calls and any later
     * safe call on player do nothing.
     */
    fun stopPlayer(){
        player?.stop()
        player?.clearMediaItems()
        player?.release()
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping notifies the player's listener, which still reads the binding.
        stopPlayer()
        _binding = null
    }


    private fun setFullScreen() {
        // Landscape uses immersive sticky flags that hide both status and navigation bars;
        // portrait only drops the title and sets the fullscreen window flag.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val decorView =  window.decorView
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * A null view or an unknown id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnBack->onBackPressed()
            R.id.ivScaleVideo->scaleVideo()
            R.id.ivPlayingQueue->bsDialog.show()
            R.id.ivLandScape->changeOrientation()
            R.id.ivSpeed->showSpeedDialog()
            R.id.ivShareVideo->shareVideo(this, currentPlayingVideo)
            R.id.ivShuffle->Shuffle()
            R.id.ivRepeat->  Repeat()
            R.id.ivFloatingVideo-> floatingVideo()
        }
    }

    /**
     * Turning repeat on does not clear shuffle; playNextVideo checks repeat first, so repeat wins
     * while both are on.
     */
    private fun Repeat() {
        if (tinyDB.getBoolean("VIDEO_REPEAT")){
            tinyDB.putBoolean("VIDEO_REPEAT",false)
            shortToast(getString(R.string.repeatDisable))
        }else{
            tinyDB.putBoolean("VIDEO_REPEAT",true)
            shortToast(getString(R.string.repeatEnable))
        }
    }

    private fun Shuffle() {
        if (tinyDB.getBoolean("VIDEO_SHUFFLE")){
            tinyDB.putBoolean("VIDEO_SHUFFLE",false)
            shortToast(getString(R.string.shuf_dis))
        }else{
            // Repeat is cleared when shuffle is turned on, since repeat would otherwise outrank it
            // in playNextVideo.
            tinyDB.putBoolean("VIDEO_REPEAT",false)
            tinyDB.putBoolean("VIDEO_SHUFFLE",true)
            shortToast(getString(R.string.Shufle_dis))
        }
    }

    /**
     * "Portrait" locks portrait with the large ad and "Landscape" locks sensor landscape with the
     * small ad. Any other value leaves the orientation request unchanged and chooses the ad layout
     * from the current configuration. The retriever opens the file first, so if opening fails, the
     * catch only logs and no ad is loaded.
     */
    fun initOrientation(obj: VideoPlayListItemsEntity) {
        val orien = getOrienSetting()
        when (orien) {
            "Portrait" -> {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                NativeAdPortrait()
            }
            "Landscape" -> {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                NativeAdLandScape()
            }
            else -> {
                try {
                    val videoUri = Uri.parse(obj.dataPath)
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(this, videoUri)
                    val bitmap: Bitmap? = retriever.getFrameAtTime()
                    retriever.release()
                    val width = bitmap?.width
                    val height = bitmap?.height
                    if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        NativeAdLandScape()
                    } else {
                        NativeAdPortrait()
                    }
                }catch (e:java.lang.Exception){
                    Log.e("MediaMetadataRetriever", "initScreenOrientation")
                }
            }
        }
    }

    /**
     * Toggles the locked orientation and re-fills the ad already loaded: large layout for
     * portrait, small for landscape. When no ad is loaded, only the orientation changes.
     */
    private fun changeOrientation() {
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            adFrameLayout?.let { adFrameLayout ->
                getCurrentNativeAd()?.let {
                    populateNativeAd(this, adShimmerLayout, adFrameLayout, R.layout.large_native_ad,it)
                }
            }

        }else{
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            adFrameLayout?.let { adFrameLayout ->
                getCurrentNativeAd()?.let {
                    populateNativeAd(this, adShimmerLayout, adFrameLayout, R.layout.small_native_ad,it)
                }
            }

        }
    }

    /**
     * An unset value becomes "Auto Rotate", which initOrientation treats like any unknown value.
     */
    fun getOrienSetting():String{
        var orien = tinyDB.getString("DEFAULT_ORIENTATION").toString()
        if (orien == ""){
            orien = "Auto Rotate"
        }
        return orien
    }
    /**
     * Built once. Each queue emission makes a new adapter and a new ItemTouchHelper on the same
     * RecyclerView, and mItemTouchHelper must point to the latest one for onStartDrag.
     */
    private fun setupBsDialog(){
        bsDialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
        val playlistQueueBinding = PlaylistQueueBsBinding.inflate(LayoutInflater.from(this))
        playlistQueueBinding.rvPlayingQueue.layoutManager = LinearLayoutManager(this)
        mViewModel.videoPlayingQueueList.observe(this){
            // The adapter reads dataList, the field the onCreate observer replaces, not the value
            // passed to this lambda.
            val adapter = PlayingQueueAdapter(this,dataList,this,this,this)
            val callback: ItemTouchHelper.Callback =
                SimpleItemTouchHelperCallback(adapter)
            mItemTouchHelper = ItemTouchHelper(callback)
            mItemTouchHelper.attachToRecyclerView(playlistQueueBinding.rvPlayingQueue)
            playlistQueueBinding.rvPlayingQueue.adapter=adapter
        }
        playlistQueueBinding.ivCancelBS.setOnClickListener {
            bsDialog.setDismissWithAnimation(true)
            bsDialog.dismiss()
        }
        bsDialog.setContentView(playlistQueueBinding.root)
    }

    /**
     * Cycles FIT to FILL to ZOOM and back to FIT; any other mode goes to FIT. Each step sets the
     * icon of the mode the next tap will select.
     */
    private fun scaleVideo() {
        when(binding.playerView.resizeMode){
            AspectRatioFrameLayout.RESIZE_MODE_FIT->fillVideo()
            AspectRatioFrameLayout.RESIZE_MODE_FILL->zoomVideo()
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM->fitVideo()
            else->fitVideo()
        }
    }

    private fun fillVideo(){
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        shortToast(getString(R.string.full_Screen))
        ivScaling.setImg(this,R.drawable.ic_zoom_video)
    }

    private fun zoomVideo(){
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        shortToast(getString(R.string.Zoom))
        ivScaling.setImg(this,R.drawable.ic_fit_video)
    }

    private fun fitVideo(){
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        shortToast(getString(R.string.Fit))
        ivScaling.setImg(this,R.drawable.ic_fill_video)
    }


    /**
     * Runs the selection only in the callback given to showAdVideoPlayerPlayList. The index is set
     * before currentVideo, because setting currentVideo starts playback. The tapped list then
     * replaces the queue, so the index and dataList agree even after the list was reordered by
     * dragging.
     */
    override fun onVideoClick(
        position: Int,
        list: ArrayList<VideoPlayListItemsEntity>
    ) {
        showAdVideoPlayerPlayList(this,mViewModel) {
            mViewModel.currentVideoPos = position
            seekTo = C.TIME_UNSET
            mViewModel.currentVideo.value = list[position]
            mViewModel.videoPlayingQueueList.value = list
            mViewModel.addIntoHistory(list[position].toWatchEntity())
            bsDialog.setDismissWithAnimation(true)
            bsDialog.dismiss()
        }
    }

    /**
     * Assigned by the queue observer in setupBsDialog; a drag started before the first emission
     * would throw because it is still uninitialised.
     */
    lateinit var mItemTouchHelper: ItemTouchHelper
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        viewHolder?.apply {
            mItemTouchHelper.startDrag(this)
        }
    }

    lateinit var tinyDB: TinyDB

    /**
     * Only logs; a reordered queue reaches the view model only through a later tap in
     * onVideoClick.
     */
    override fun onQueueListChanged(queue: List<VideoPlayListItemsEntity?>?) {
        Log.d("sdgsdggqge", "onQueueListChanged: ")
    }

    private fun showSpeedDialog(){
        // An unset speed falls back to "1.0x", the first label.
        speed = tinyDB.getString("PLAYBACK_SPEED")!!
        if (speed == ""){
            speed = "1.0x"
        }
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.speed_dialog)

        val rv: DiscreteScrollView = dialog.findViewById(R.id.rv)
        val speedList: MutableList<String> = arrayListOf("1.0x", "1.2x","1.5x", "1.7x","2.0x")
        val adapter = PickerAdapter(this, speedList, rv)
        // Overridden by initSpeed below, which scrolls to the stored label.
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
        rv.adapter = adapter
        initSpeed(speed,rv)

        dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener { dialog.dismiss() }
        // The centred picker index is what gets applied; applySpeed maps it back to a label.
        dialog.findViewById<View>(R.id.btnOk).setOnClickListener { applySpeed(rv.currentItem)
            dialog.dismiss() }
        dialog.show()
    }

    /**
     * Label to index over the five labels in speedList; an unknown label selects index 0.
     */
    fun initSpeed(speed: String,rv:DiscreteScrollView){
        when(speed){
            "1.0x"-> rv.scrollToPosition(0)
            "1.2x"-> rv.scrollToPosition(1)
            "1.5x"-> rv.scrollToPosition(2)
            "1.7x"-> rv.scrollToPosition(3)
            "2.0x"-> rv.scrollToPosition(4)
            else-> rv.scrollToPosition(0)
        }
    }

    /**
     * Index to label to factor. The labels are rounded: index 3 gives "1.7x", which plays at
     * 1.75f, and "1.2x" plays at 1.25f. An out-of-range index becomes "1.0x", and the label is
     * stored even when no player exists.
     */
    fun applySpeed(pos:Int){
        val speed = when(pos){
            0-> "1.0x"
            1-> "1.2x"
            2-> "1.5x"
            3-> "1.7x"
            4-> "2.0x"
            else-> "1.0x"
        }
        tinyDB.putString("PLAYBACK_SPEED",speed)
        player?.let {
            when(speed){
                "1.0x"->  it.setPlaybackParameters(PlaybackParameters(1.0f))
                "1.2x"->  it.setPlaybackParameters(PlaybackParameters(1.25f))
                "1.5x"->  it.setPlaybackParameters(PlaybackParameters(1.5f))
                "1.7x"->  it.setPlaybackParameters(PlaybackParameters(1.75f))
                "2.0x"->  it.setPlaybackParameters(PlaybackParameters(2.0f))
            }
        }
    }

    /**
     * Uses the same label-to-factor table as applySpeed; an unset value is "1.0x".
     */
    fun playWithSpeed(){
        var speed = tinyDB.getString("PLAYBACK_SPEED")!!
        if (speed == ""){
            speed = "1.0x"
        }
        player?.let {
            when(speed){
                "1.0x"->  it.setPlaybackParameters(PlaybackParameters(1.0f))
                "1.2x"->  it.setPlaybackParameters(PlaybackParameters(1.25f))
                "1.5x"->  it.setPlaybackParameters(PlaybackParameters(1.5f))
                "1.7x"->  it.setPlaybackParameters(PlaybackParameters(1.75f))
                "2.0x"->  it.setPlaybackParameters(PlaybackParameters(2.0f))
            }
        }
    }

    /**
     * Without overlay permission it asks for it first; onActivityResult launches the floating
     * player once the permission is granted.
     */
    fun floatingVideo(){
        if (hasOverLayPerm(this)){
            launchFloatingVideo()
        }else{
            reqOverLayPerm()
        }
    }

    private fun launchFloatingVideo(){
        // Does nothing unless currentVideoPos indexes dataList and the player still exists.
        if (dataList.size > mViewModel.currentVideoPos && mViewModel.currentVideoPos >= 0) {
            player?.let {
                val nextIntent =
                    Intent(this@VideoPlayerActivity, FloatingViewService::class.java)
                // The position is read before stopPlayer releases the player and is sent as a
                // string, matching how the queue observer parses FLOATING_VIDEO_SEEK_POS.
                nextIntent.putExtra("FLOATING_VIDEO_SEEK_POS", it.currentPosition.toString())
                // Reassigns currentVideo from the queue so it matches currentVideoPos before the
                // activity finishes.
                this.mViewModel.currentVideo.value = dataList[mViewModel.currentVideoPos]
                this.mViewModel.currentVideoPos = mViewModel.currentVideoPos
                stopPlayer()
                this.finish()
                this@VideoPlayerActivity.startService(nextIntent)
            }
        }
    }

    /**
     * Non-cancelable; only the OK button leads to the system settings screen.
     */
    fun reqOverLayPerm(){
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.overlay_perm_dialog)
        dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnOk).setOnClickListener { openSettingForOverlay()
            dialog.dismiss() }
        dialog.show()
    }

    private fun openSettingForOverlay(){
        // Settings.canDrawOverlays exists from API 23. Below it, or when the permission is already
        // granted, no screen opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(intent, OVER_REQUEST_CODE)
            }
        }
    }

    private fun NativeAdPortrait(){
        // Gated by the remote folder_list_native flag; when it is off, the ad container is hidden
        // instead.
        if (mViewModel.rcModel.videoTab.folder_list_native == Const.adEnabled) {
                adFrameLayout?.let {
                    loadNativeAd(
                        this,
                        adParent!!,
                        adShimmerLayout,
                        it,
                        R.layout.large_native_ad,
                        resources.getString(R.string.video_screen_native)
                    )
                }
        } else {
                adParent?.let {
                    it.Gone()
                }
        }
    }

    private fun NativeAdLandScape(){
        // Same gate and load as NativeAdPortrait, but with the small layout used in landscape.
        if (mViewModel.rcModel.videoTab.folder_list_native == Const.adEnabled) {
                adFrameLayout?.let {
                    loadNativeAd(
                        this,
                        adParent!!,
                        adShimmerLayout,
                        it,
                        R.layout.small_native_ad,
                        resources.getString(R.string.video_screen_native)
                    )
                }
        } else {
                adParent?.let {
                    it.Gone()
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is ignored; the permission itself is checked again, so returning
            // from settings without granting it does nothing.
            OVER_REQUEST_CODE -> if (hasOverLayPerm(this)) {
                launchFloatingVideo()
            }
        }
    }

    /**
     * Android calls this only for changes the activity declares it handles itself. Requesting
     * SENSOR releases any lock set by initOrientation or changeOrientation, and the loaded ad is
     * re-filled in the layout for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adFrameLayout?.let { adFrameLayout ->
                getCurrentNativeAd()?.let {
                    populateNativeAd(this, adShimmerLayout, adFrameLayout, R.layout.small_native_ad,it)
                }
            }

        }else{
            adFrameLayout?.let { adFrameLayout ->
                getCurrentNativeAd()?.let {
                    populateNativeAd(this, adShimmerLayout, adFrameLayout, R.layout.large_native_ad,it)
                }
            }

        }
    }
}

/*
 * Top-level helpers for the video and music player: image loading, size and time formatting,
 * sharing, list sorting, dialogs, pop-up menus, service checks, screen navigation, entity
 * conversion, stored settings and permission checks. Three top-level variables hold the most
 * recent menu, toast and loading dialog so later calls can close them; showPopUpMenu or
 * showAudioMenu must run before dismissMenu. The video row menu runs from showVideoOptions through
 * showPopUpMenu to the rename and delete dialogs, whose callbacks update the file, MainViewModel's
 * lists and the watch history. playVideo and playAudio put the current item and queue into
 * MainViewModel before they start the player screen or service.
 */
package com.norvavio.video.music.player.utils

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.AudioListActivity
import com.norvavio.video.music.player.activities.IapActivity
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.VideoPlayerActivity
import com.norvavio.video.music.player.activities.VideosListActivity
import com.norvavio.video.music.player.adapters.BSPlayListAdapter
import com.norvavio.video.music.player.adapters.PopUpMenuAdapter
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.databinding.BsPlaylistSelectionBinding
import com.norvavio.video.music.player.databinding.DeleteDialogBinding
import com.norvavio.video.music.player.databinding.LoadingDialogBinding
import com.norvavio.video.music.player.databinding.RenameDialogBinding
import com.norvavio.video.music.player.dataclasses.PopUpMenuDataClass
import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity
import com.norvavio.video.music.player.services.AudioPlayerService
import com.norvavio.video.music.player.services.FloatingViewService
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

val themeArray: Array<String> =
    arrayOf("theme1", "theme2", "theme3", "theme4", "theme5")

/**
 * AppCompatResources inflates the drawable through AppCompat, so vector drawables load on older
 * API levels as well.
 */
fun ImageView.setImg(context: Context, drawableID: Int) {
    this.setImageDrawable(AppCompatResources.getDrawable(context, drawableID))
}

@JvmName("setImgOf")
fun setImg(view: ImageView, context: Context, drawableID: Int): Unit = view.setImg(context, drawableID)

/**
 * Glide decodes the drawable resource as a bitmap off the main thread, and dontAnimate skips the
 * fade, so the image appears with no transition.
 */
fun loadAsync(context: Context, view: ImageView, drawableID: Int) {
    Glide.with(context)
        .asBitmap()
        .load(drawableID)
        .dontAnimate()
        .into(view)
}

/**
 * drawableID is a path or URI string given to Glide; the video thumbnail icon shows while the
 * frame loads and stays if loading fails.
 */
fun ImageView.loadPreview(context: Context, drawableID: String) {
    Glide.with(context)
        .asBitmap()
        .load(drawableID)
        .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_video_thumbnail))
        .dontAnimate()
        .into(this)
}

@JvmName("loadPreviewOf")
fun loadPreview(view: ImageView, context: Context, drawableID: String): Unit = view.loadPreview(context, drawableID)

//get File size in appropriate form
fun getSize(context: Context, size: Long): String {
    // Formats bytes in locale-aware units, so the text reads like a size such as a few MB rather
    // than a raw count.
    return Formatter.formatFileSize(context, size)
}

//get Duration in appropriate form
fun getDuration(duration: Long): String {
    // Each field subtracts the larger units already counted. For 3,723,000 ms: hours 1, minutes 62
    // - 60 = 2, seconds 3723 - 3720 = 3, giving "01:02:03"; hours above 99 just widen the first
    // field.
    return String.format(
        "%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(duration),
        TimeUnit.MILLISECONDS.toMinutes(duration) -
                TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        duration
                    )
                ),
        TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        duration
                    )
                )
    )
}

/**
 * A null item does nothing; otherwise the chooser title and the subject both come from the item's
 * title.
 */
fun shareVideo(context: Context, obj: VideoPlayListItemsEntity?) {
    obj?.let {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "video/*"
        share.putExtra(Intent.EXTRA_SUBJECT, it.title)
        share.putExtra(Intent.EXTRA_TITLE, it.title)
        // The content URI is built with the package name plus ".provider" as the authority;
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for that authority.
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(it.dataPath)
            )
        )
        // The grant flags let the app chosen in the chooser open the content URI.
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        context.startActivity(Intent.createChooser(share, it.title))
    }
}

/**
 * Shares one audio file through the same provider authority as shareVideo, with no subject or
 * title extras.
 */
fun Context.shareAudio(path: String) {
    val share = Intent(Intent.ACTION_SEND)
    share.type = "audio/*"
    share.putExtra(
         Intent.EXTRA_STREAM,
         FileProvider.getUriForFile(
             this,
             this.packageName + ".provider",
             File(path)
         )
     )
    share.flags  = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
     this.startActivity(Intent.createChooser(share, "Share Audio File"))
}

/**
 * Sets the same value again so observers fire after the held object was changed in place; setValue
 * must run on the main thread.
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}

/**
 * Sorts the given list in place in ascending order and returns that same list, not a copy.
 */
fun sortVideoList(
    sortBy: String,
    dataList: ArrayList<VideoPlayListItemsEntity>
): ArrayList<VideoPlayListItemsEntity> {
    if (dataList.size > 0) {
        // Names compare ignoring case, and any unknown key sorts by name. An empty list skips the
        // sort and comes back unchanged.
        Collections.sort(dataList, Comparator { first, second ->
            when (sortBy) {
                "NAME_SORT" -> {
                    first.title.compareTo(second.title, true)
                }
                "SIZE_SORT" -> {
                    first.size.compareTo(second.size)
                }
                "DATE_SORT" -> {
                    first.modifieddate.compareTo(second.modifieddate)
                }
                "DURATION_SORT" -> {
                    // duration is converted to Long first, so both sides compare as numbers of the
                    // same type.
                    first.duration.toLong().compareTo(second.duration.toLong())
                }
                else -> {
                    first.title.compareTo(second.title, true)
                }
            }
        })
    }
    return dataList
}

/**
 * Works the same way as sortVideoList but on audio items; the receiver Context is not used.
 */
fun Context.sortAudioList(sortBy: String, dataList: ArrayList<AudioItemsEntity>): ArrayList<AudioItemsEntity> {
    if (dataList.size > 0) {
        Collections.sort(dataList, Comparator { first, second ->
            when (sortBy) {
                "NAME_SORT" -> {
                    first.title.compareTo(second.title, true)

                }
                "SIZE_SORT" -> {
                    first.size.compareTo(second.size)
                }
                "DATE_SORT" -> {
                    first.modifieddate.compareTo(second.modifieddate)

                }
                "DURATION_SORT" -> {
                    first.duration.toLong().compareTo(second.duration.toLong())
                }
                else -> {
                    first.title.compareTo(second.title, true)
                }
            }
        })
    }
    return dataList
}

/**
 * Opens the create-playlist dialog for video playlists; it cannot be dismissed by Back or an
 * outside tap, only by its two buttons.
 */
fun showCreatePlDialog(context: Context, mViewModel: MainViewModel) {
    val dialog = Dialog(context)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.create_playlist_dialog)
    dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
        val plName = dialog.findViewById<EditText>(R.id.etPlaylistName).text.toString()
        // Only an empty field counts as no name; text made only of spaces is stored as typed.
        if (plName != "") {
            mViewModel.createVideoPlayList(VideoPlayListEntity().apply {
                this.plName = plName
            })
        } else {
            mViewModel.createVideoPlayList(VideoPlayListEntity().apply {
                this.plName = context.getString(R.string.noname)
            })
        }
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Shows the same layout and rules as showCreatePlDialog, but creates an audio playlist.
 */
fun showCreateAudioPlDialog(context: Context, mViewModel: MainViewModel) {
    val dialog = Dialog(context)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.create_playlist_dialog)
    dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener {
        dialog.dismiss()
    }
    dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
        val plName = dialog.findViewById<EditText>(R.id.etPlaylistName).text.toString()
        if (plName != "") {
            mViewModel.createAudioPlayList(AudioPlayListEntity().apply {
                this.plName = plName
            })
        } else {
            mViewModel.createAudioPlayList(AudioPlayListEntity().apply {
                this.plName = context.getString(R.string.noname)
            })
        }
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * The menu items are added in a fixed order, play, add to playlist, rename, delete, share, and
 * listeners get those positions 0 to 4. Each call builds a new menu and stores it in powerMenu.
 */
fun showPopUpMenu(
    context: Context,
    listener: OnMenuItemClickListener<PopUpMenuDataClass>,
    view : View
) {
    val  adapter = PopUpMenuAdapter()
    powerMenu = CustomPowerMenu.Builder(context, adapter)
        .addItem(PopUpMenuDataClass(AppCompatResources.getDrawable(context, R.drawable.ic_play)!!, context.getString(R.string.play)))
        .addItem(PopUpMenuDataClass(AppCompatResources.getDrawable(context, R.drawable.ic_playlist)!!, context.getString(R.string.addtoplaylist)))
        .addItem(PopUpMenuDataClass(AppCompatResources.getDrawable(context, R.drawable.ic_rename)!!, context.getString(R.string.rename)))
        .addItem(PopUpMenuDataClass(AppCompatResources.getDrawable(context, R.drawable.ic_delete)!!, context.getString(R.string.delete)))
        .addItem(PopUpMenuDataClass(AppCompatResources.getDrawable(context, R.drawable.ic_share_popup)!!, context.getString(R.string.share)))
        .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
        .setMenuRadius(10f)
        .setMenuShadow(10f)
        .setOnMenuItemClickListener(listener)
        .build()
    // Shows the menu centered on the anchor view rather than below it.
    powerMenu.showAsAnchorCenter(view)
}

/**
 * Holds the menu that was built most recently; dismissMenu reads it, so using it before either
 * menu builder has run throws UninitializedPropertyAccessException.
 */
lateinit var powerMenu: CustomPowerMenu<PopUpMenuDataClass, PopUpMenuAdapter>

/**
 * Builds the same five items in the same order as showPopUpMenu, using the receiver Context, and
 * also replaces powerMenu.
 */
fun Context.showAudioMenu(
    listener: OnMenuItemClickListener<PopUpMenuDataClass>,
    view: View
) {
    val adapter = PopUpMenuAdapter()
    powerMenu = CustomPowerMenu.Builder(this, adapter)
        .addItem(
            PopUpMenuDataClass(
                AppCompatResources.getDrawable(this, R.drawable.ic_play)!!,
                getString(R.string.play)
            )
        )
        .addItem(
            PopUpMenuDataClass(
                AppCompatResources.getDrawable(this, R.drawable.ic_playlist)!!,
                getString(R.string.addtoplaylist)
            )
        )
        .addItem(
            PopUpMenuDataClass(
                AppCompatResources.getDrawable(this, R.drawable.ic_rename)!!,
                getString(R.string.rename)
            )
        )
        .addItem(
            PopUpMenuDataClass(
                AppCompatResources.getDrawable(this, R.drawable.ic_delete)!!,
                getString(R.string.delete)
            )
        )
        .addItem(
            PopUpMenuDataClass(
                AppCompatResources.getDrawable(this, R.drawable.ic_share_popup)!!,
                getString(R.string.share)
            )
        )
        .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
        .setMenuRadius(10f)
        .setMenuShadow(10f)
        .setOnMenuItemClickListener(listener)
        .build()
    powerMenu.showAsAnchorCenter(view)
}

/**
 * Closes only the menu held in powerMenu, which is the one built most recently.
 */
fun dismissMenu() {
    powerMenu.dismiss()
}

/**
 * The match is exact and case-sensitive. listFiles returns null when the path is not a readable
 * directory, so that case gives false.
 */
fun existName(file: File, newTitle: String): Boolean {
    val list = file.listFiles()
    return list?.find {
        it.name == newTitle
    } != null
}

@Suppress("DEPRECATION")
fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    // Since Android O, getRunningServices reports only the caller's own services, which is enough
    // here because the check looks for this app's classes.
    val manager = context.getSystemService(AppCompatActivity.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        // A service matches when its class name equals the name of the given class.
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

fun Context.isAudioServiceIsRunning() = isMyServiceRunning(this, AudioPlayerService::class.java)

/**
 * MainActivity.ncClose runs whether or not the service was running.
 */
fun Context.StopAudioServiceIfIsRunning() {
    if (isAudioServiceIsRunning()) stopService(
        Intent(
            this,
            AudioPlayerService::class.java
        )
    )
    MainActivity.ncClose()
}

fun Context.StopFloatingServiceIfIsRunning() {
    if (isFloatingServiceIsRunning()) stopService(
        Intent(
            this,
            FloatingViewService::class.java
        )
    )
}

fun Context.isFloatingServiceIsRunning() =
    isMyServiceRunning(this, FloatingViewService::class.java)

/**
 * Hide keyboard if it is visible
 */
fun View.hideKeyboardView() {
    // Uses the view's window token, so the view must be attached to a window for the keyboard to
    // close.
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Open VideoPlayerActivity
 */
fun playVideo(
    context: Context,
    mViewModel: MainViewModel,
    pos: Int,
    list: ArrayList<VideoPlayListItemsEntity>
) {
    // The position, current video and queue are written to the shared view model before the player
    // activity starts. pos must be a valid index, or list[pos] throws.
    mViewModel.currentVideoPos = pos
    // Any floating-window service is stopped before the full-screen player opens.
    context.StopFloatingServiceIfIsRunning()
    mViewModel.currentVideo.value = list[pos]
    mViewModel.videoPlayingQueueList.value = list
    context.startActivity(
        Intent(
            context,
            VideoPlayerActivity::class.java
        )
    )
    // The history entry is added after startActivity is requested, from the same list item.
    mViewModel.addIntoHistory(
        list[pos]
            .toWatchEntity()
    )
}

/**
 * Copies the playlist item's fields into a new watch history row; the row's own id is not copied.
 */
fun VideoPlayListItemsEntity.toWatchEntity() = WatchHistoryEntity().also {
    it.plID = this.plID
    it.media_id = this.media_id
    it.bucket_id = this.bucket_id
    it.dataPath = this.dataPath
    it.folderPath = this.folderPath
    it.folderName = this.folderName
    it.duration = this.duration
    it.length = this.length
    it.uri = this.uri
    it.resolution = this.resolution
    it.addeddate = this.addeddate
    it.modifieddate = this.modifieddate
    it.title = this.title
    it.size = this.size
    it.isFav = this.isFav
}

/**
 * Copies all shared fields and the four artist and album fields into a new audio history row.
 */
fun AudioItemsEntity.toAudioHistoryEntity() = AudioHistoryEntity().also {
    it.plID = this.plID
    it.media_id = this.media_id
    it.bucket_id = this.bucket_id
    it.dataPath = this.dataPath
    it.folderPath = this.folderPath
    it.folderName = this.folderName
    it.duration = this.duration
    it.length = this.length
    it.uri = this.uri
    it.resolution = this.resolution
    it.addeddate = this.addeddate
    it.modifieddate = this.modifieddate
    it.title = this.title
    it.size = this.size
    it.isFav = this.isFav
    it.artist_id = this.artist_id
    it.artist = this.artist
    it.album = this.album
    it.albumId = this.albumId
}

/**
 * Goes the other way from toWatchEntity, copying the same fields into a new list and leaving the
 * history list unchanged.
 */
fun ArrayList<WatchHistoryEntity>.toVideoItemList(): ArrayList<VideoPlayListItemsEntity> {
    val videoItemList: ArrayList<VideoPlayListItemsEntity> = arrayListOf()
    this.forEach {
        videoItemList.add(VideoPlayListItemsEntity().apply {
            this.plID = it.plID
            this.bucket_id = it.bucket_id
            this.media_id = it.media_id
            this.dataPath = it.dataPath
            this.folderPath = it.folderPath
            this.folderName = it.folderName
            this.duration = it.duration
            this.length = it.length
            this.uri = it.uri
            this.resolution = it.resolution
            this.addeddate = it.addeddate
            this.modifieddate = it.modifieddate
            this.title = it.title
            this.size = it.size
            this.isFav = it.isFav
        })
    }
    return videoItemList
}

/**
 * Reverses toAudioHistoryEntity field by field into new AudioItemsEntity objects.
 */
fun ArrayList<AudioHistoryEntity>.toAudioItemList(): ArrayList<AudioItemsEntity> {
    val audioItemList: ArrayList<AudioItemsEntity> = arrayListOf()
    this.forEach {
        audioItemList.add(AudioItemsEntity().apply {
            this.plID = it.plID
            this.media_id = it.media_id
            this.bucket_id = it.bucket_id
            this.dataPath = it.dataPath
            this.folderPath = it.folderPath
            this.folderName = it.folderName
            this.duration = it.duration
            this.length = it.length
            this.resolution = it.resolution
            this.addeddate = it.addeddate
            this.modifieddate = it.modifieddate
            this.title = it.title
            this.uri = it.uri
            this.size = it.size
            this.isFav = it.isFav
            this.artist_id = it.artist_id
            this.artist = it.artist
            this.album = it.album
            this.albumId = it.albumId
        })
    }
    return audioItemList
}

/**
 * Make view visible
 */
fun View.Visible() {
    this.visibility = View.VISIBLE
}

@JvmName("VisibleOf")
fun Visible(view: View): Unit = view.Visible()

/**
 * Make view gone
 */
fun View.Gone() {
    this.visibility = View.GONE
}

@JvmName("GoneOf")
fun Gone(view: View): Unit = view.Gone()

/**
 * Make view Invisible
 */
fun View.Invisible() {
    // INVISIBLE hides the view but keeps its space in the layout, unlike Gone.
    this.visibility = View.INVISIBLE
}

/**
 * Holds the last toast shown so the next one can cancel it first.
 */
var toast: Toast? = null
/**
 * Show short toast
 */
fun Context.shortToast(msg: String) {
    // Cancelling the old toast makes quick successive messages replace each other instead of
    // queuing.
    if (toast != null) toast?.cancel()
    toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toast?.show()
}

@JvmName("shortToastOf")
fun shortToast(context: Context, msg: String): Unit = context.shortToast(msg)

/**
 * SINGLE_TOP reuses VideosListActivity if it is already on top of the stack, and the new extras
 * then reach its onNewIntent.
 */
fun goToVideoListActivity(context: Context,bucket_ID: String, folderName: String) {
    context.startActivity(Intent(context, VideosListActivity::class.java).apply {
        putExtra("BUCKET_KEY", bucket_ID)
        putExtra("FOLDER_NAME", folderName)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * The key is used as both the extra name and its value, so the receiver only needs to check that
 * the extra is present.
 */
fun Context.openVideosListActivity(key: String) {
    this.startActivity(Intent(this, VideosListActivity::class.java).apply {
        putExtra(key, key)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

fun Context.openRecentVideosList() {
    this.startActivity(Intent(this, VideosListActivity::class.java).apply {
        putExtra("RECENT_VIDEO_PL", "RECENT_VIDEO_PL")
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * Same flow as goToVideoListActivity, but the folder name goes under AUDIO_FOLDER_NAME for
 * AudioListActivity.
 */
fun goToAudioListActivity(context: Context,bucket_ID: String, folderName: String) {
    context.startActivity(Intent(context, AudioListActivity::class.java).apply {
        putExtra("BUCKET_KEY", bucket_ID)
        putExtra("AUDIO_FOLDER_NAME", folderName)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

fun Context.openAudioListActivity(key: String) {
    this.startActivity(Intent(this, AudioListActivity::class.java).apply {
        putExtra(key, key)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * Opens the audio list for one artist, passing both the id and the display name.
 */
fun Context.openArtistListActivity(value: String, name: String) {
    this.startActivity(Intent(this, AudioListActivity::class.java).apply {
        putExtra("ARTIST_ID", value)
        putExtra("ARTIST_NAME", name)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * The parameter order is name, then id, the reverse of openArtistListActivity, so callers must
 * pass values in that order.
 */
fun Context.openAlbumListActivity(name: String, id : String) {
    this.startActivity(Intent(this, AudioListActivity::class.java).apply {
        putExtra("ALBUM_ID", id)
        putExtra("ALBUM_NAME", name)
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

fun Context.openRecentAudioList() {
    this.startActivity(Intent(this, AudioListActivity::class.java).apply {
        putExtra("RECENT_AUDIO_PL", "RECENT_VIDEO_PL")
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * Broadcasts a scan request so the system media store indexes, or drops, the file at this path.
 */
fun Context.scanFile(file: File) {
    this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
}

/**
 * Removes the first item whose media_id matches, comparing by id rather than by object identity.
 * Returning right after the remove stops the forEach, which would otherwise throw
 * ConcurrentModificationException on its next step.
 */
fun AppCompatActivity.removeItem(obj: VideoPlayListItemsEntity, list: ArrayList<VideoPlayListItemsEntity>) {
    list.forEach {
        if (it.media_id == obj.media_id) {
            list.remove(it)
            return
        }
    }
}

/**
 * Holds the loading dialog so dismissLoadingDialog can close it; each showLoadingDialog call
 * overwrites it.
 */
var loading : Dialog? = null
/**
 * Sets the current audio, its position and the queue in the view model before the player is
 * notified, then adds the item to audio history.
 */
fun Context.playAudio(mViewModel: MainViewModel, pos: Int, list: List<AudioItemsEntity>) {
    StopFloatingServiceIfIsRunning()
    MainActivity.from = null
    mViewModel.currentAudio.value = list[pos]
    mViewModel.currentAudioPos = pos
    mViewModel.audioPlayingQueueList.value = list
    // A running service gets a local broadcast to play the current item; otherwise it is started.
    if (this.isAudioServiceIsRunning()) {
        val intent = Intent("com.norvavio.video.music.player.SERVICE_PLAY_AUDIO")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    } else startService(Intent(this, AudioPlayerService::class.java))
    mViewModel.addAudioHistory(list[pos].toAudioHistoryEntity())
}
/**
 * Sends a local broadcast with no extras, so the receiver has to read any changed state from
 * elsewhere.
 */
fun Context.plyingChangedToService() {
    val intent = Intent("com.norvavio.video.music.player.PLAYING_CHANGED")
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

/**
 * Switches shuffle. Turning shuffle on also sets AUDIO_REPEAT to false, so both are never left on
 * by this call. Each branch shows its own toast.
 */
fun Context.audioShuffle(mViewModel: MainViewModel) {
    if (mViewModel.tinyDB.getBoolean("AUDIO_SHUFFLE")) {
        mViewModel.tinyDB.putBoolean("AUDIO_SHUFFLE", false)
        shortToast(getString(R.string.shuf_dis))
    } else {
        mViewModel.tinyDB.putBoolean("AUDIO_REPEAT", false)
        mViewModel.tinyDB.putBoolean("AUDIO_SHUFFLE", true)
        shortToast(getString(R.string.Shufle_dis))
    }
}

fun Context.goToActivity(classs : Class<*>) {
    this.startActivity(Intent(this, classs).apply { flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP })
}

@JvmName("goToActivityOf")
fun goToActivity(context: Context, classs : Class<*>): Unit = context.goToActivity(classs)

/**
 * FROM_SPLASH is added only while the audio service is running, so MainActivity can tell the two
 * launches apart.
 */
fun Context.goToMain() {
    this.startActivity(Intent(this, MainActivity::class.java).apply {
        flags =  Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (this@goToMain.isAudioServiceIsRunning()) {
            putExtra("FROM_SPLASH", "FROM_SPLASH")
        }
    })
}

/**
 * The dialog starts in the low-rating state: the button reads Feedback, tvMsg is hidden and a tap
 * opens email.
 */
fun Context.rateUsDialog() {
    val dialog = Dialog(this)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.rate_us_dialog)
    dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener {
        dialog.dismiss()
    }
    val btnOk : Button = dialog.findViewById<Button>(R.id.btnOk)
    btnOk.text = "Feedback"
    dialog.findViewById<View>(R.id.tvMsg).Gone()
    btnOk.setOnClickListener(listenerLowRating(dialog))
    val ratingBar = dialog.findViewById<MaterialRatingBar>(R.id.RatingBar)
    // rating.toInt() truncates, so only a full 5 switches to Continue and the store; 4.5 becomes 4
    // and stays on Feedback.
    ratingBar.setOnRatingChangeListener { _, rating ->
        if (rating.toInt() == 5) {
            btnOk.text = "Continue"
            dialog.findViewById<View>(R.id.tvMsg).Visible()
            btnOk.setOnClickListener(listenerFiveRating(dialog))
        } else {
            btnOk.text = "Feedback"
            dialog.findViewById<View>(R.id.tvMsg).Gone()
            btnOk.setOnClickListener(listenerLowRating(dialog))
        }
    }
    dialog.show()
}

/**
 * Returns a listener that opens the store page and then closes the dialog, if there is one.
 */
fun Context.listenerFiveRating(dialog: Dialog?) : View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(view: View?) {
            this@listenerFiveRating.openAppOnPlayStore()
            dialog?.dismiss()
        }
    }
}

/**
 * Returns a listener that opens the email chooser and then closes the dialog, if there is one.
 */
fun Context.listenerLowRating(dialog: Dialog?) : View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(view: View?) {
            this@listenerLowRating.sendMail()
            dialog?.dismiss()
        }
    }
}

/**
 * The recipient comes from the mailaddress string resource, and the subject is "Feedback "
 * followed by the app name.
 */
fun Context.sendMail() {
    val intent = Intent(Intent.ACTION_SEND)
    intent.data = Uri.parse("mailto:")
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(getString(R.string.mailaddress)))
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + getString(R.string.app_name))
    intent.putExtra(Intent.EXTRA_TEXT, "")
    startActivity(Intent.createChooser(intent, "Send Email"))
}

/**
 * The store intent uses the application package name. NO_HISTORY keeps the store out of the back
 * stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
 */
fun Context.openAppOnPlayStore() {
    val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)
            )
        )
    }
}

/**
 * The address comes from the ppUrl string resource; if nothing can open it, the exception is only
 * logged.
 */
fun Context.openPrivacyPolicy() {
    try {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(getString(R.string.ppUrl))
        startActivity(openURL)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Reads and writes one flag each for video and audio titles in TinyDB, under fixed keys.
 */
fun videoTitleGet(db: TinyDB): Boolean = db.getBoolean("DEFAULT_VIDEO_TITLE")

fun videoTitlePut(db: TinyDB, value: Boolean) {
    db.putBoolean("DEFAULT_VIDEO_TITLE", value)
}

fun audioTitleGet(db: TinyDB): Boolean = db.getBoolean("DEFAULT_AUDIO_TITLE")

fun audioTitlePut(db: TinyDB, value: Boolean) {
    db.putBoolean("DEFAULT_AUDIO_TITLE", value)
}

fun Context.hasStoragePerm(): Boolean {
    // Below M, storage permissions are granted at install. From R on, only READ is checked; from M
    // up to Q, both READ and WRITE must be granted.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        true
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}

@JvmName("hasStoragePermOf")
fun hasStoragePerm(context: Context): Boolean = context.hasStoragePerm()

/**
 * Before M, drawing over other apps needs no runtime grant, so the check returns true.
 */
fun hasOverLayPerm(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(context)
    } else {
        true
    }
}

fun Context.openIAP() {
    startActivity(Intent(this, IapActivity::class.java).apply {
        this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    })
}

/**
 * Opens this app's system details screen; NEW_TASK lets the call work from a non-activity Context.
 */
fun Context.openStorageSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.shareApp() {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // The message starts with a space line, then the text and the store address; trimIndent
        // drops that blank first line.
        var shareMessage = " "
        shareMessage = shareMessage + "\nLet me recommend you this application\n\n"
        shareMessage =
            (shareMessage + "https://play.google.com/store/apps/details?id=com.norvavio.video.music.player ").trimIndent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(shareIntent, "choose one"))
    } catch (e: Exception) {
    }
}

/**
 * A null layoutInflater leaves the dialog with no content view and no text, although it is still
 * shown. It cannot be cancelled by the user, so dismissLoadingDialog must close it.
 */
fun Context.showLoadingDialog(text: String, layoutInflater: LayoutInflater?) {
    loading = Dialog(this)
    val bind = layoutInflater?.let { LoadingDialogBinding.inflate(it) }
    val dialog = loading!!
    bind?.root?.let { loading?.setContentView(it) }
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    bind?.text?.text = text
    dialog.show()
}

fun Context.dismissLoadingDialog() {
    loading?.dismiss()
}

/**
 * A new TinyDB on the application context is created on each call; the stored int is read back by
 * getAppOpenRc.
 */
fun Context.setAppOpenRc(isOn : Int) {
    TinyDB(applicationContext).putInt("APP_OPEN_RC", isOn)
}

fun Context.getAppOpenRc(): Int {
    return TinyDB(applicationContext).getInt("APP_OPEN_RC")
}

/**
 * activeNetworkInfo is null when there is no default network, and then the result is false.
 */
fun Context.isNetworkConnected() : Boolean {
    val connectivityManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

@JvmName("isNetworkConnectedOf")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

fun remoteKey() : String {
    return "video_player_release"
}

/**
 * Looks up a drawable by name at run time; getIdentifier returns 0 when no drawable has that name.
 */
fun getDrawableId(context: Context, nameString: String): Int {
    return context.resources.getIdentifier(nameString, "drawable", context.applicationContext.packageName)
}

/**
 * Layout of the video lists (VideosListActivity and AllVideosFragment): 1 gives a 3-column grid, any
 * other value a list. While ads are on (not purchased, online, adFlag 1), rows 0, 4, 8 and 12 hold
 * a native ad and take the whole row.
 */
fun videosLayoutManager(context: Context, listGrid: Int?, adFlag: Int): RecyclerView.LayoutManager {
    // A null listGrid is not equal to GRID_VIEW, so it also gives a list.
    if (listGrid != Const.GRID_VIEW) return LinearLayoutManager(context)
    val gridLayoutManager = GridLayoutManager(context, 3)
    // Purchase, network and adFlag are checked once, when the manager is created, so a later
    // change takes effect only when a new manager is made.
    if (!context.isAlreadyPurchased() && context.isNetworkConnected() && adFlag == 1) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    // A span of 3 fills the whole row; for example, position 5 gets 1 and shares
                    // its row.
                    0, 4, 8, 12 -> 3
                    else -> 1
                }
            }
        }
    }
    return gridLayoutManager
}

/**
 * The "add to playlist" sheet of the video lists. A tap on a playlist adds
 * selectedVideoForPlayList to it; the first row creates a new playlist.
 */
fun videoPlayListSheet(context: Context, mViewModel: MainViewModel, owner: LifecycleOwner): BottomSheetDialog {
    // The sheet inflates its own binding and is returned without being shown; callers call show.
    val bsDialog = BottomSheetDialog(context, R.style.BottomSheetTheme)
    val bsBinding = BsPlaylistSelectionBinding.inflate(LayoutInflater.from(context))
    bsBinding.rvAllPlayList.layoutManager = LinearLayoutManager(context)
    // Each new value of the playlist LiveData replaces the adapter, so a playlist made through CNP
    // appears in the open sheet. The observer stops with owner's lifecycle.
    mViewModel.allVideoPlayLists.observe(owner) {
        bsBinding.rvAllPlayList.adapter = BSPlayListAdapter(context, it, object : BSPlayListAdapter.BSPlayListClickListener {
            override fun onBSPlayListClick(id: Int) {
                // With no selected item, the tap only closes the sheet. The selected object itself
                // gets the new id and plID, so the view model's reference changes as well.
                mViewModel.selectedVideoForPlayList?.let { item ->
                    // id 0 makes the insert a new row, also for an item read from another playlist.
                    item.id = 0
                    item.plID = id
                    mViewModel.addVideoInPlayList(item)
                }
                bsDialog.dismiss()
            }
        })
    }
    bsBinding.CNP.setOnClickListener {
        showCreatePlDialog(context, mViewModel)
    }
    bsBinding.ivCancelBS.setOnClickListener {
        bsDialog.dismiss()
    }
    bsDialog.setContentView(bsBinding.root)
    return bsDialog
}

/**
 * The option menu of a video row: play, add to a playlist, rename, delete, share. After a rename
 * or delete has changed the lists, onListChanged refreshes the screen.
 */
fun showVideoOptions(
    activity: AppCompatActivity,
    mViewModel: MainViewModel,
    plSheet: BottomSheetDialog,
    pos: Int,
    list: ArrayList<VideoPlayListItemsEntity>,
    view: View,
    onListChanged: () -> Unit
) {
    showPopUpMenu(activity, OnMenuItemClickListener<PopUpMenuDataClass> { position, _ ->
        dismissMenu()
        // pos and list are the ones captured when the menu opened.
        val item = list[pos]
        // The positions follow the order of the menu items.
        when (position) {
            0 -> playVideo(activity, mViewModel, pos, list)
            1 -> {
                mViewModel.selectedVideoForPlayList = item
                plSheet.show()
            }
            // oldPath is read before item.dataPath is overwritten, because the history query uses
            // it to find the rows that need renaming.
            2 -> showRenameDialog(activity, item.dataPath) { newFile ->
                val oldPath = item.dataPath
                val newTitle = newFile.name
                val newPath = newFile.absolutePath
                // The item is changed in place, so every list holding it shows the new name.
                item.title = newTitle
                item.dataPath = newPath
                // The history update runs on a worker through exe, so it may finish after
                // onListChanged has refreshed the screen.
                mViewModel.exe.runWorker {
                    mViewModel.videosRepo.appDatabase.watchHistoryDAO().renameHistory(newTitle, newPath, oldPath)
                }
                onListChanged()
            }
            3 -> showDeleteDialog(activity, item.dataPath) {
                // Removes the first item with the same media_id from the view model's storage list
                // and activity list, each only if its value is not null.
                mViewModel.allStorageVideos.value?.let { activity.removeItem(item, it) }
                mViewModel.dataListForActivity.value?.let { activity.removeItem(item, it) }
                onListChanged()
            }
            4 -> shareVideo(activity, item)
        }
    }, view)
}

/**
 * Rename dialog of a media file. The typed name keeps the file's extension, and a name already in
 * the folder is refused. onRenamed gets the new file once the rename is done and the media store
 * was told of both paths.
 */
fun showRenameDialog(context: Context, path: String, onRenamed: (File) -> Unit) {
    // Example: for clip.mp4, typing holiday gives holiday.mp4; a file with no extension gets the
    // typed name as it is.
    val oldFile = File(path)
    val dialog = Dialog(context)
    val bind = RenameDialogBinding.inflate(LayoutInflater.from(context))
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setContentView(bind.root)
    bind.etNewName.setText(oldFile.nameWithoutExtension)
    bind.btnCancelDialog.setOnClickListener {
        dialog.dismiss()
    }
    bind.btnOk.setOnClickListener {
        val newName = bind.etNewName.text.toString()
        // An empty name does nothing, and the dialog stays open.
        if (newName != "") {
            val newTitle = if (oldFile.extension != "") newName + "." + oldFile.extension else newName
            // parentFile is forced non-null, so a path with no parent folder throws here.
            val folder = oldFile.parentFile!!
            // The same name closes the dialog with no rename; an existing name shows a toast and
            // leaves the dialog open for another try.
            if (newTitle == oldFile.name) {
                dialog.dismiss()
            } else if (existName(folder, newTitle)) {
                context.shortToast("A file with this name already exists")
            } else {
                val newFile = File(folder, newTitle)
                // If renameTo fails, the dialog still closes but onRenamed is not called.
                if (oldFile.renameTo(newFile)) {
                    // Both paths are scanned so the media store drops the old entry and adds the
                    // new one.
                    SingleMediaScanner(context.applicationContext, oldFile)
                    SingleMediaScanner(context.applicationContext, newFile)
                    onRenamed(newFile)
                }
                dialog.dismiss()
            }
        }
    }
    dialog.show()
}

/**
 * Delete dialog of a media file. onDeleted runs once the file is gone and the media store was told.
 */
fun showDeleteDialog(context: Context, path: String, onDeleted: () -> Unit) {
    val dialog = Dialog(context)
    val bind = DeleteDialogBinding.inflate(LayoutInflater.from(context))
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setContentView(bind.root)
    bind.btnCancelDialog.setOnClickListener {
        dialog.dismiss()
    }
    // The file is deleted only when OK is tapped. A failed delete closes the dialog without
    // calling onDeleted.
    bind.btnOk.setOnClickListener {
        val file = File(path)
        if (file.delete()) {
            SingleMediaScanner(context.applicationContext, file)
            onDeleted()
        }
        dialog.dismiss()
    }
    dialog.show()
}

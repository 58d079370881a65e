/*
 * Shows audio folders in a RecyclerView as either list rows or grid cells, and may embed a native
 * ad inside some of those items. The adapter picks one holder type for every row from ListGrid,
 * then passes the folder list, click listener, view model and current NativeAd into that holder's
 * bind. Each bind sets the icon, name and song count, wires the click to the listener, and then
 * runs a chain of checks that decides whether the item's ad container is shown. setNative stores
 * the ad and rebinds everything, so ad slots fill once an ad arrives.
 */
package com.norvavio.video.music.player.ui.songs.folders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.populateNativeAdGrid
import com.norvavio.video.music.player.databinding.AudioFolderItemListBinding
import com.norvavio.video.music.player.databinding.FolderItemGridBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.viewmodel.MainViewModel

import java.util.ArrayList

/**
 * ListGrid is fixed for the adapter's lifetime, so switching between list and grid layouts needs a
 * new adapter.
 */
class AllAudioFoldersAdapter(val context: Context, var allFolderList: ArrayList<AudioItemsEntity>, listener: folderClickListener, val ListGrid: Int, val mViewModel: MainViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setNative is called, and bind accepts null so rows can draw before any ad
     * has loaded.
     */
    var nativeAd: NativeAd? = null
    val mListener: folderClickListener = listener

    /**
     * The host implements this to receive folder taps; the adapter itself only ever calls
     * onFolderClick.
     */
    interface folderClickListener {
        fun onFolderClick(bucket_id: String, folderName: String)
        fun onOptionClick()
    }

    /**
     * viewType is ignored: every holder follows ListGrid, and any value other than Const.GRID_VIEW
     * falls back to the list layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ListGrid) {
            Const.LIST_VIEW -> {
                ListViewHolder.from(parent)

            }
            Const.GRID_VIEW -> {
                GridViewHolder.from(parent)
            }
            else -> {
                ListViewHolder.from(parent)
            }
        }
    }

    /**
     * Both holder types receive the same arguments, so the list and grid paths differ only in
     * layout and ad placement.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListViewHolder) {
            holder.bind(context, allFolderList, position, mListener, mViewModel, nativeAd)
        } else if (holder is GridViewHolder) {
            holder.bind(context, allFolderList, position, mListener, mViewModel, nativeAd)
        }
    }

    override fun getItemCount(): Int {
        return allFolderList.size
    }


    class ListViewHolder(val itemBinding: AudioFolderItemListBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        companion object {
            fun from(parent: ViewGroup): ListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AudioFolderItemListBinding.inflate(layoutInflater, parent, false)
                return ListViewHolder(binding)
            }
        }

        /**
         * The icon comes from the folder name after trimming and lowercasing, so " Download" and
         * "DOWNLOADS" both get the downloads icon, while any unmatched name gets the generic audio
         * icon.
         */
        fun bind(context: Context, allFolderList: ArrayList<AudioItemsEntity>, pos: Int, mListener: folderClickListener, mViewModel: MainViewModel, nativeAd: NativeAd?) {
            when (allFolderList[pos].folderName.trim().toString().lowercase()) {
                "camera" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.camera_folder)
                }
                "movies" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.movies_folder)
                }
                "downloads", "download" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.downloads_folder)
                }
                else -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.audio_folder)
                }
            }
            itemBinding.tvFolderName.text = allFolderList[pos].folderName
            // A folderAudioCount of 12 shows as "12 Songs".
            itemBinding.tvVideosCount.text = "${allFolderList[pos].folderAudioCount} Songs"

            // The lambda captures pos from this bind, so a tap reports the folder that was at that
            // index when the row was last bound.
            itemBinding.btnFolderItem.setOnClickListener {
                mListener.onFolderClick(allFolderList[pos].bucket_id, allFolderList[pos].folderName)
            }
            // Each failed check hides the ad container: the ad needs no purchase, an active
            // network and the remote audio_folder_native flag equal to Const.adEnabled.
            if (!isAlreadyPurchased(context)) {
                if (isNetworkConnected(context)) {
                    if (mViewModel.rcModel.audioTab.audio_folder_native == Const.adEnabled) {
                        // native ad is only shown at fixed positions
                        if (position == 0 || position == 4 || position == 8 || position == 12) {
                            // The container becomes visible before the ad exists, so it stays
                            // empty until setNative triggers a rebind with a non-null ad.
                            itemBinding.ad.adContainer.Visible()
                            if (nativeAd != null) {
                                // The list layout uses the large native ad layout with the shimmer
                                // and frame views from the row's ad binding.
                                populateNativeAd(
                                        context,
                                        itemBinding.ad.adShimmerLayout,
                                        itemBinding.ad.adFrameLayout,
                                        R.layout.large_native_ad,
                                        nativeAd
                                )

                            }
                        } else {
                            itemBinding.ad.adContainer.Gone()
                        }
                    } else {
                        itemBinding.ad.adContainer.Gone()
                    }
                } else {
                    itemBinding.ad.adContainer.Gone()
                }
            } else {
                itemBinding.ad.adContainer.Gone()
            }

        }
    }


    class GridViewHolder(val itemBinding: FolderItemGridBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        companion object {
            fun from(parent: ViewGroup): GridViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FolderItemGridBinding.inflate(layoutInflater, parent, false)
                return GridViewHolder(binding)
            }
        }

        /**
         * This mirrors ListViewHolder.bind, with different ad positions and ad views.
         */
        fun bind(context: Context, allFolderList: ArrayList<AudioItemsEntity>, pos: Int, mListener: folderClickListener, mViewModel: MainViewModel, nativeAd: NativeAd?) {
            when (allFolderList[pos].folderName.trim().toString().lowercase()) {
                "camera" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.camera_folder)
                }
                "movies" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.movies_folder)
                }
                "downloads", "download" -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.downloads_folder)
                }
                else -> {
                    itemBinding.ivFolderIcon.setImg(context, R.drawable.audio_folder)
                }
            }
            itemBinding.tvFolderName.text = allFolderList[pos].folderName
            itemBinding.tvVideosCount.text = "${allFolderList[pos].folderAudioCount} Songs"

            itemBinding.btnFolderItem.setOnClickListener {
                mListener.onFolderClick(allFolderList[pos].bucket_id, allFolderList[pos].folderName)
            }
            if (!isAlreadyPurchased(context)) {
                if (isNetworkConnected(context)) {
                    if (mViewModel.rcModel.audioTab.audio_folder_native == Const.adEnabled) {
                        // native ad is only shown at fixed positions
                        if (position == 0 || position == 5 || position == 10 || position == 15) {
                            itemBinding.ad.adContainer.Visible()
                            if (nativeAd != null) {
                                // The grid cell uses the small shimmer and frame views with the
                                // grid native ad layout.
                                populateNativeAdGrid(
                                        context,
                                        itemBinding.ad.ShimmerContainerSmall,
                                        itemBinding.ad.FrameLayoutSmall,
                                        R.layout.grid_native_ad,
                                        nativeAd
                                )

                            }
                        } else {
                            itemBinding.ad.adContainer.Gone()
                        }
                    } else {
                        itemBinding.ad.adContainer.Gone()
                    }
                } else {
                    itemBinding.ad.adContainer.Gone()
                }
            } else {
                itemBinding.ad.adContainer.Gone()
            }

        }
    }

    /**
     * This replaces the list reference only and sends no change notification, so visible rows
     * redraw only when the caller notifies the adapter.
     */
    fun updateList(list: ArrayList<AudioItemsEntity>) {
        allFolderList = list
    }

    /**
     * notifyDataSetChanged rebinds every visible holder, so rows at ad positions pick up the new
     * ad in their bind call.
     */
    fun setNative(mNative: NativeAd) {
        nativeAd = mNative
        notifyDataSetChanged()
    }

}

/*
 * Shows video folders as either list rows or grid cells, chosen once from ListGrid when view
 * holders are created. onBindViewHolder passes the shared folder list, listener, view model and
 * current native ad into the holder's bind. bind sets an icon picked from the folder name, the
 * name and video count, and a click callback that reports bucket_id and folder name. List rows
 * also fill up to four preview thumbnails taken from the view model's allStorageVideos. Both
 * layouts show an ad area at fixed positions only when the user has not purchased, the network is
 * connected and the remote setting enables it.
 */
package com.norvavio.video.music.player.ui.videos.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.populateNativeAdGrid
import com.norvavio.video.music.player.databinding.FolderItemGridBinding
import com.norvavio.video.music.player.databinding.FolderItemListBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.loadPreview
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.viewmodel.MainViewModel

/**
 * getItemViewType is not overridden, so every holder this adapter creates uses the same layout,
 * decided by ListGrid; any value other than LIST_VIEW or GRID_VIEW falls back to the list layout.
 */
class AllFoldersAdapter(
    val context: Context,
    val allFolderList: ArrayList<VideoPlayListItemsEntity>,
    listener: folderClickListener,
    val ListGrid: Int,
    val mViewModel: MainViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mListener: folderClickListener = listener

    /**
     * Stays null until setNative is called; before then, ad positions still show their container,
     * but nothing is populated into it.
     */
    var nativeAd: NativeAd? = null
    fun setNative(mNative: NativeAd) {
        this.nativeAd = mNative
        // Rebinds every row so that ad slots already on screen get filled with the newly supplied
        // ad.
        notifyDataSetChanged()
    }

    class ListViewHolder(val itemBinding: FolderItemListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            context: Context,
            allFolderList: ArrayList<VideoPlayListItemsEntity>,
            pos: Int,
            mListener: folderClickListener,
            mViewModel: MainViewModel,
            nativeAd: NativeAd?
        ) {
            // The name is trimmed and lowercased before matching, so " Camera " matches "camera".
            // Both "downloads" and "download" get the downloads icon, and any other name gets the
            // generic video folder icon.
            when (allFolderList[pos].folderName.trim().toString().lowercase()) {
                "camera" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.camera_folder)
                }
                "movies" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.movies_folder)
                }
                "downloads" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.downloads_folder)
                }
                "download" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.downloads_folder)
                }
                else -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.video_folder)
                }
            }

            itemBinding.apply {
                tvFolderName.text = allFolderList[pos].folderName
                tvVideosCount.text = "${allFolderList[pos].videosCount} Videos"

                // Can be null before the storage scan has produced a value; in that case no
                // previews are looked up and all four slots stay empty.
                val allVideosList: ArrayList<VideoPlayListItemsEntity>? = mViewModel.allStorageVideos.value
                var first4ImagesToPlay: ArrayList<String>? = null

                if (allVideosList != null) {
                    first4ImagesToPlay = mViewModel.getFirst4VideosByBucketId(allFolderList[pos].bucket_id, allVideosList)
                }

                // Holders are recycled, so the slots are cleared first. Without this, a folder
                // with 2 videos bound into a holder that last showed 4 previews would keep the old
                // third and fourth thumbnails.
                ivPre1.setImageDrawable(null)
                ivPre2.setImageDrawable(null)
                ivPre3.setImageDrawable(null)
                ivPre4.setImageDrawable(null)

                // Only sizes 1 to 4 load anything, filling the slots in order. For example, a size
                // of 3 fills ivPre1 to ivPre3 and leaves ivPre4 empty. A null list, an empty list
                // or more than 4 entries leave all slots cleared.
                if (first4ImagesToPlay?.size==1){
                    loadPreview(ivPre1, context, first4ImagesToPlay[0])
                }else if (first4ImagesToPlay?.size==2){
                    loadPreview(ivPre1, context, first4ImagesToPlay[0])
                    loadPreview(ivPre2, context, first4ImagesToPlay[1])
                }else if (first4ImagesToPlay?.size==3){
                    loadPreview(ivPre1, context, first4ImagesToPlay[0])
                    loadPreview(ivPre2, context, first4ImagesToPlay[1])
                    loadPreview(ivPre3, context, first4ImagesToPlay[2])
                }else if (first4ImagesToPlay?.size==4){
                    loadPreview(ivPre1, context, first4ImagesToPlay[0])
                    loadPreview(ivPre2, context, first4ImagesToPlay[1])
                    loadPreview(ivPre3, context, first4ImagesToPlay[2])
                    loadPreview(ivPre4, context, first4ImagesToPlay[3])
                }

                // The lambda captures pos at bind time and reads allFolderList at that index when
                // the click happens.
                btnFolderItem.setOnClickListener {
                    mListener.onFolderClick(
                        allFolderList[pos].bucket_id,
                        allFolderList[pos].folderName
                    )
                }
            }

            // Every failed check hides the container explicitly. This matters because a recycled
            // holder that previously showed an ad would otherwise keep it visible.
            val isPurchased: Boolean = isAlreadyPurchased(context)

            if (!isPurchased) {
                if (isNetworkConnected(context)) {
                    if (mViewModel.rcModel.videoTab.folder_list_native == Const.adEnabled) {
                        // Native ad slots in the list layout
                        if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                            Visible(itemBinding.ad.adContainer)

                            // The same single NativeAd object is populated into every visible
                            // slot.
                            if (nativeAd != null) {
                                populateNativeAd(
                                    context, itemBinding.ad.adShimmerLayout, itemBinding.ad.adFrameLayout,
                                    R.layout.large_native_ad, nativeAd
                                )
                            }

                        } else {
                            Gone(itemBinding.ad.adContainer)
                        }
                    }
                    else {

                        Gone(itemBinding.ad.adContainer)
                    }
                } else {

                    Gone(itemBinding.ad.adContainer)
                }
            }
            else {

                Gone(itemBinding.ad.adContainer)
            }

        }

        companion object {
            /**
             * attachToParent is false because RecyclerView attaches the item view itself; the
             * parent is still passed so the layout params are resolved against it.
             */
            fun from(parent: ViewGroup): ListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FolderItemListBinding.inflate(layoutInflater, parent, false)
                return ListViewHolder(binding)
            }
        }
    }

    class GridViewHolder(val itemBinding: FolderItemGridBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            context: Context,
            allFolderList: ArrayList<VideoPlayListItemsEntity>,
            pos: Int,
            mListener: folderClickListener,
            mViewModel: MainViewModel,
            nativeAd: NativeAd?
        ) {
            when (allFolderList[pos].folderName.trim().toString().lowercase()) {
                "camera" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.camera_folder)
                }
                "movies" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.movies_folder)
                }
                "downloads" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.downloads_folder)
                }
                "download" -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.downloads_folder)
                }
                else -> {
                    setImg(itemBinding.ivFolderIcon, context, R.drawable.video_folder)
                }
            }

            itemBinding.apply {
                tvFolderName.text = allFolderList[pos].folderName
                tvVideosCount.text = "${allFolderList[pos].videosCount} Videos"
                btnFolderItem.setOnClickListener {
                    mListener.onFolderClick(
                        allFolderList[pos].bucket_id,
                        allFolderList[pos].folderName
                    )
                }
            }

            val isPurchased: Boolean = isAlreadyPurchased(context)

            if (!isPurchased) {
                if (isNetworkConnected(context)) {
                    if (mViewModel.rcModel.videoTab.folder_list_native == Const.adEnabled) {
                        // Native ad slots in the grid layout
                        if (pos == 0 || pos == 5 || pos == 10 || pos == 15) {
                            Visible(itemBinding.ad.adContainer)

                            if (nativeAd != null)
                                populateNativeAdGrid(
                                    context, itemBinding.ad.ShimmerContainerSmall, itemBinding.ad.FrameLayoutSmall,
                                    R.layout.grid_native_ad, nativeAd
                                )

                        } else {
                            Gone(itemBinding.ad.adContainer)
                        }
                    }
                    else {
                        Gone(itemBinding.ad.adContainer)
                    }
                } else {
                    Gone(itemBinding.ad.adContainer)
                }
            }
            else {
                Gone(itemBinding.ad.adContainer)
            }

        }

        companion object {
            fun from(parent: ViewGroup): GridViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FolderItemGridBinding.inflate(layoutInflater, parent, false)
                return GridViewHolder(binding)
            }
        }
    }

    /**
     * viewType is ignored because all items share one layout, fixed by ListGrid.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (ListGrid) {

            Const.LIST_VIEW -> ListViewHolder.from(parent)
            Const.GRID_VIEW -> GridViewHolder.from(parent)
            else -> ListViewHolder.from(parent)
        }
    }

    /**
     * Both holder types receive identical arguments. The nativeAd passed in is whatever setNative
     * stored last, or null if it has not been called.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ListViewHolder) {
            holder.bind(context, allFolderList, position, mListener, mViewModel, nativeAd)
        } else if (holder is GridViewHolder) {
            holder.bind(context, allFolderList, position, mListener, mViewModel, nativeAd)
        }
    }

    /**
     * Ads are shown inside existing folder rows rather than as extra items, so the count is just
     * the number of folders.
     */
    override fun getItemCount(): Int {
        return allFolderList.size
    }

    /**
     * Implemented by the screen hosting the adapter. It receives the tapped folder's bucket_id and
     * display name, exactly as stored in allFolderList.
     */
    interface folderClickListener {
        fun onFolderClick(
            bucket_id: String,
            folderName: String
        )
    }
}

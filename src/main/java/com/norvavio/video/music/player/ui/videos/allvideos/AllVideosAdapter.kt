/*
 * Shows video entries in a RecyclerView as either list rows or grid cells, and can show one native
 * ad inside some of those rows. onCreateViewHolder picks the row layout from ListGrid, and
 * onBindViewHolder passes each row to its holder's bind. bind fills the thumbnail, title and info
 * text and sends taps to the listener. It also decides whether the row's own ad container is
 * shown, based on purchase state, network state, whois and a remote-config flag. setNative stores
 * a newly loaded ad and rebinds every row so rows at ad positions can fill their containers.
 */
package com.norvavio.video.music.player.ui.videos.allvideos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.populateNativeAdGrid
import com.norvavio.video.music.player.databinding.VideoItemGridBinding
import com.norvavio.video.music.player.databinding.VideoItemListBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.utils.getSize
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.loadPreview
import com.norvavio.video.music.player.utils.videoTitleGet
import com.norvavio.video.music.player.viewmodel.MainViewModel

import java.util.ArrayList

/**
 * The listener receives allVideoList together with a position. whois must be "VIDEO_FRAG" or
 * "VIDEO_ACT" to allow ads, and each value checks a different config flag. Any other value hides
 * every ad container.
 */
class AllVideosAdapter(
    val context: Context,
    val allVideoList: ArrayList<VideoPlayListItemsEntity>,
    listener: videoItemClickListener,
    val ListGrid: Int,
    val mViewModel: MainViewModel,
    val whois: String,
    var nativeAd: NativeAd?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept so the same listener instance is passed to every bind call.
     */
    val mListener: videoItemClickListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder uses the layout chosen by ListGrid. Any value other
        // than Const.GRID_VIEW produces list rows. ListGrid is a val, so switching between list
        // and grid needs a new adapter.
        return when (ListGrid) {
            Const.GRID_VIEW -> GridViewHolder.from(context, parent)
            else -> ListViewHolder.from(context, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types take the same arguments, but only they know which binding views and
        // ad-populate call to use.
        if (holder is ListViewHolder) {
            holder.bind(context, allVideoList, position, mListener, nativeAd,whois,mViewModel)
        } else if (holder is GridViewHolder) {
            holder.bind(context, allVideoList, position, mListener, nativeAd,whois,mViewModel)
        }
    }

    /**
     * Ads sit inside the item rows and are not extra items, so the count always equals the number
     * of videos.
     */
    override fun getItemCount(): Int {
        return allVideoList.size
    }

    /**
     * Rows bound while nativeAd was null showed their ad container without filling it.
     * notifyDataSetChanged rebinds them so the ad gets populated.
     */
    fun setNative(mNative: NativeAd) {
        nativeAd = mNative
        notifyDataSetChanged()
    }

    class ListViewHolder(val itemBinding: VideoItemListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            context: Context,
            allVideoList: ArrayList<VideoPlayListItemsEntity>,
            pos: Int,
            mListener: videoItemClickListener,
            nativeAd: NativeAd?,
            whois: String,
            mViewModel: MainViewModel
        ) {
            itemBinding.run {
                // pos indexes straight into the list, so the list must not shrink without
                // notifying the adapter.
                val data = allVideoList[pos]
                ivThumbnail.loadPreview(context, data.dataPath)
                tvName.text = data.title
                tvFolderName.text = data.folderName
                // Takes the text after the last "×". For example, "1920×1080" gives "1080p". If
                // there is no "×", the whole string is kept and "p" is added.
                val res = data.resolution.substringAfterLast("×") + "p"
                val size = getSize(context, data.size).plus("/ ")
                val duration = getDuration(data.duration.toLong())
                // Builds the info line as resolution, " / ", the size followed by "/ ", and then
                // the duration.
                tvInfo.text = res + " / " + size + duration
                // Both lambdas capture pos and the list when the row is bound. A click reports the
                // position the row had at that moment.
                btnVideoItem.setOnClickListener { mListener.onVideoClick(pos, allVideoList) }
                ivOption.setOnClickListener { mListener.onVideoOptionClick(pos, allVideoList, it) }
                // Holders are recycled, so every branch below sets the ad container's visibility
                // explicitly. Without this, a row reused from position 0 would keep showing an ad
                // in a later position.
                if (!context.isAlreadyPurchased()) {
                    if (context.isNetworkConnected()) {
                        // Only the "VIDEO_FRAG" caller checks the all_video_list_native flag.
                        if (whois == "VIDEO_FRAG") {
                            if (mViewModel.rcModel.videoTab.all_video_list_native == Const.adEnabled) {
                                // Native ads only appear on these fixed item positions
                                if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                                    // The same nativeAd object is populated into the container of
                                    // every qualifying row, so up to four rows show it. Rows after
                                    // position 12 never show an ad.
                                    ad.adContainer.Visible()
                                    if (nativeAd != null) {
                                        populateNativeAd(context, ad.adShimmerLayout, ad.adFrameLayout, R.layout.large_native_ad, nativeAd)
                                    }
                                } else {
                                    ad.adContainer.Gone()
                                }
                            } else {
                                ad.adContainer.Gone()
                            }
                        } else if (whois == "VIDEO_ACT") {
                            // The "VIDEO_ACT" caller uses the video_list_native flag but the same
                            // fixed positions.
                            if (mViewModel.rcModel.videoTab.video_list_native == Const.adEnabled) {
                                if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                                    ad.adContainer.Visible()
                                    if (nativeAd != null) {
                                        populateNativeAd(context, ad.adShimmerLayout, ad.adFrameLayout, R.layout.large_native_ad, nativeAd)
                                    }
                                } else {
                                    ad.adContainer.Gone()
                                }
                            } else {
                                ad.adContainer.Gone()
                            }
                        } else {
                            ad.adContainer.Gone()
                        }
                    } else {
                        ad.adContainer.Gone()
                    }
                } else {
                    ad.adContainer.Gone()
                }
            }
        }

        companion object {
            fun from(context: Context, parent: ViewGroup): ListViewHolder {
                val itemBinding = VideoItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The title setting is read from TinyDB only when a holder is created. Holders
                // that already exist keep their title visibility until the adapter creates new
                // ones.
                if (videoTitleGet(TinyDB(context.applicationContext))) itemBinding.tvName.Visible() else itemBinding.tvName.Invisible()
                return ListViewHolder(itemBinding)
            }
        }
    }

    /**
     * Grid cells show no folder name and put the duration before the resolution. Ads are filled
     * through populateNativeAdGrid, using the small shimmer and frame containers.
     */
    class GridViewHolder(val itemBinding: VideoItemGridBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            context: Context,
            allVideoList: ArrayList<VideoPlayListItemsEntity>,
            pos: Int,
            mListener: videoItemClickListener,
            nativeAd: NativeAd?,
            whois: String,
            mViewModel: MainViewModel
        ) {
            itemBinding.run {
                val data = allVideoList[pos]
                ivThumbnail.loadPreview(context, data.dataPath)
                tvName.text = data.title
                // " / " is added after the duration so the resolution follows it. For example, the
                // text reads "<duration> / 1080p".
                val duration = getDuration(data.duration.toLong()) + " / "
                val res = data.resolution.substringAfterLast("×") + "p"
                tvInfo.text = duration + res
                btnVideoItem.setOnClickListener { mListener.onVideoClick(pos, allVideoList) }
                ivOption.setOnClickListener { mListener.onVideoOptionClick(pos, allVideoList, it) }
                // Uses the same visibility rules as the list holder. Each failing condition hides
                // the container so recycled cells do not keep a stale ad.
                if (!context.isAlreadyPurchased()) {
                    if (context.isNetworkConnected()) {
                        if (whois == "VIDEO_FRAG") {
                            if (mViewModel.rcModel.videoTab.all_video_list_native == Const.adEnabled) {
                                // Native ads only appear on these fixed item positions
                                if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                                    ad.adContainer.Visible()
                                    if (nativeAd != null) {
                                        // Grid cells use grid_native_ad and the small containers
                                        // instead of the list's large_native_ad layout.
                                        populateNativeAdGrid(
                                            context,
                                            ad.ShimmerContainerSmall,
                                            ad.FrameLayoutSmall,
                                            R.layout.grid_native_ad,
                                            nativeAd
                                        )
                                    }
                                } else {
                                    ad.adContainer.Gone()
                                }
                            } else {
                                ad.adContainer.Gone()
                            }
                        } else if (whois == "VIDEO_ACT") {
                            if (mViewModel.rcModel.videoTab.video_list_native == Const.adEnabled) {
                                if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                                    ad.adContainer.Visible()
                                    if (nativeAd != null) {
                                        populateNativeAdGrid(context, ad.ShimmerContainerSmall, ad.FrameLayoutSmall, R.layout.grid_native_ad, nativeAd)
                                    }
                                } else {
                                    ad.adContainer.Gone()
                                }
                            } else {
                                ad.adContainer.Gone()
                            }
                        } else {
                            ad.adContainer.Gone()
                        }
                    } else {
                        ad.adContainer.Gone()
                    }
                } else {
                    ad.adContainer.Gone()
                }
            }
        }

        companion object {
            fun from(context: Context, parent: ViewGroup): GridViewHolder {
                val itemBinding = VideoItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // As in the list holder, the title visibility is fixed when the cell is created.
                if (videoTitleGet(TinyDB(context.applicationContext))) itemBinding.tvName.Visible() else itemBinding.tvName.Invisible()
                return GridViewHolder(itemBinding)
            }
        }
    }

    /**
     * Both callbacks receive the tapped row's position and the list it indexes into.
     * onVideoOptionClick also receives the tapped option view.
     */
    interface videoItemClickListener {
        fun onVideoClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>)
        fun onVideoOptionClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>, mView: View)
    }
}

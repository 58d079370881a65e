/*
 * Binds album rows into a RecyclerView and forwards taps to an AlbumClickListener with the album
 * name and id. Each row also carries its own native-ad container. It is shown only at positions 0,
 * 4, 8 and 12, and only when the user has not purchased, the network is connected and the
 * remote-config flag equals Const.adEnabled. The ad is handed in later through setNative, which
 * rebinds every row so visible ad slots can fill.
 */
package com.norvavio.video.music.player.ui.songs.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.AlbumArtistItemBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.viewmodel.MainViewModel

class AlbumsAdapter(
    val context: Context,
    var albumList: List<AudioItemsEntity>,
    val listener: AlbumClickListener,
    val mViewModel: MainViewModel
) : RecyclerView.Adapter<AlbumsAdapter.ViewHolder>() {
    /**
     * Null until setNative is called, and while it is null, eligible rows show an empty ad
     * container.
     */
    var nativeAd: NativeAd? = null

    interface AlbumClickListener {
        fun onAlbumClick(albumName: String, id: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            AlbumArtistItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemBinding) {
            val item = albumList[position]
            tvName.text = item.album
            // Counts are shown as-is, so a count of 1 reads "1 Songs".
            tvInfo.text = "${item.albumAudioCount} Songs"
            ivThumbnail.setImg(context, R.drawable.ic_audio)
            btnAudioItem.setOnClickListener {
                // The numeric albumId is passed as a String.
                listener.onAlbumClick(item.album, item.albumId.toString())
            }

            // Every branch sets the container's visibility, because recycled holders keep whatever
            // state their previous position left.
            if (!context.isAlreadyPurchased()) {
                if (context.isNetworkConnected()) {
                    if (mViewModel.rcModel.audioTab.audio_albumlist_native == Const.adEnabled) {
                        // These four fixed positions are the only ad slots. For example, position
                        // 4 shows the container and position 5 hides it.
                        if (position == 0 || position == 4 || position == 8 || position == 12) {
                            ad.adContainer.Visible()
                            if (nativeAd != null) {
                                context.populateNativeAd(
                                    ad.adShimmerLayout,
                                    ad.adFrameLayout,
                                    R.layout.large_native_ad,
                                    nativeAd!!
                                )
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

    override fun getItemCount(): Int = albumList.size

    class ViewHolder(val itemBinding: AlbumArtistItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Only swaps the backing reference; this method sends no change notification.
     */
    fun updateList(list: ArrayList<AudioItemsEntity>) {
        albumList = list
    }

    fun setNative(mNative: NativeAd) {
        nativeAd = mNative
        // A full refresh is used because several positions may need the new ad filled in.
        notifyDataSetChanged()

    }
}

/*
 * Shows each artist as a list row with its name, song count and a fixed placeholder image, and
 * passes row taps to ArtistClickListener with the artist's id and name. Each row also has an ad
 * container. It stays hidden unless all of these hold: the user has not purchased, the device is
 * online, the artist-list native flag in the remote config equals Const.adEnabled, and the row
 * sits at position 0, 4, 8 or 12. The native ad comes in through setNative.
 */
package com.norvavio.video.music.player.ui.songs.artist

import android.annotation.SuppressLint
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

class ArtistAdapter(
    val context: Context,
    var artistList: List<AudioItemsEntity>,
    val listener: ArtistClickListener,
    val mViewModel: MainViewModel
) : RecyclerView.Adapter<ArtistAdapter.ViewHolder>() {

    interface ArtistClickListener {
        fun onArtistClick(id: String, name: String)
    }

    /**
     * Every ad slot uses this one ad. While it is null, eligible slots show their container but
     * nothing is put into it.
     */
    var nativeAd: NativeAd? = null

    class ViewHolder(val itemBinding: AlbumArtistItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AlbumArtistItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            return ViewHolder(this)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder, @SuppressLint("RecyclerView") position: Int
    ) {
        holder.itemBinding.apply {
            val model = artistList[position]

            tvName.text = model.artist
            // The count is shown as plain digits with a fixed suffix, so a count of 1 reads "1
            // Songs".
            tvInfo.text = model.artistAudioCount.toString() + " Songs"
            setImg(ivThumbnail, context, R.drawable.ic_audio)

            btnAudioItem.setOnClickListener {
                listener.onArtistClick(model.artist_id, model.artist)
            }

            // The checks run in order, and each early return hides the container. This keeps a
            // recycled row that showed an ad earlier from leaving it visible.
            if (isAlreadyPurchased(context)) {
                ad.adContainer.Gone()
                return@apply
            }

            if (!isNetworkConnected(context)) {
                ad.adContainer.Gone()
                return@apply
            }

            if (mViewModel.rcModel.audioTab.audio_artistlist_native == Const.adEnabled) {
                // Native ad slots sit only on these fixed positions
                if (position == 0 || position == 4 || position == 8 || position == 12) {
                    // A list of 6 artists gets ad slots only at rows 0 and 4.
                    ad.adContainer.Visible()
                    nativeAd?.let { nAd ->
                        context.populateNativeAd(
                            ad.adShimmerLayout,
                            ad.adFrameLayout,
                            R.layout.large_native_ad,
                            nAd
                        )
                    }
                } else {
                    ad.adContainer.Gone()
                }
            } else {
                ad.adContainer.Gone()
            }
        }
    }

    override fun getItemCount(): Int {
        return artistList.size
    }

    /**
     * This only replaces the reference and does not notify. The fragment calls
     * notifyDataSetChanged right after it.
     */
    fun updateList(list: ArrayList<AudioItemsEntity>) {
        artistList = list
    }

    /**
     * Every row is rebound because any of the four ad slots may now have an ad to fill.
     */
    fun setNative(mNative: NativeAd) {
        this.nativeAd = mNative
        notifyDataSetChanged()
    }
}

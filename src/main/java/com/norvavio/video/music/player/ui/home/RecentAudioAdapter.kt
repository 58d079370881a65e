/*
 * Binds recently played audio entries into list rows and can put one shared native ad into the ad
 * slot of a few fixed rows. Row text comes from audioList by position, and taps go back through
 * RecentAudioClick. The ad arrives later through setNative, which rebinds every row. Each bind
 * then decides whether the slot shows, based on purchase state, connectivity and the remote
 * setting held by the view model.
 */
package com.norvavio.video.music.player.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.RecentAudioItemBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.audioTitleGet
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.viewmodel.MainViewModel

class RecentAudioAdapter(
    val context: Context,
    val audioList: ArrayList<AudioItemsEntity>,
    val mListener: RecentAudioClick,
    val mViewModel: MainViewModel
) : RecyclerView.Adapter<RecentAudioAdapter.ViewHolder>() {

    /**
     * Single ad object shared by every ad row; it stays null until setNative is called.
     */
    var nativeAd: NativeAd? = null

    class ViewHolder(val itemBinding: RecentAudioItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecentAudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        /**
         * The title setting is read once when a holder is created, not on each bind, so holders
         * that already exist keep their visibility.
         */
        if (audioTitleGet(TinyDB(context.applicationContext))) {
            binding.tvName.Visible()
        } else {
            binding.tvName.Invisible()
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val binding = holder.itemBinding
        val audioItem = audioList[pos]
        binding.tvName.text = audioItem.title
        // The info line is the artist, a " / " separator and the string form of whatever
        // getDuration returns for the duration as a Long.
        binding.tvInfo.text =
            audioItem.artist + " / " + getDuration(audioItem.duration.toLong()).toString()

        binding.btnAudioItem.setOnClickListener {
            // Passes the position captured at bind time together with the whole list, so the
            // listener picks the item itself.
            mListener.recentAudioClick(pos, audioList)
        }

        // Every branch below ends by showing or hiding the ad container, so a recycled row never
        // keeps the slot state from its previous position.
        if ( !context.isAlreadyPurchased() ) {
            if ( context.isNetworkConnected() ) {

                if ( mViewModel.rcModel.homeScreen.recent_audio_list_native == Const.adEnabled) {
                    // Native Ads Started
                    if (pos == 0 || pos == 4 || pos == 8 || pos == 12) {
                        // Only rows 0, 4, 8 and 12 get the slot, so a ten-row list shows it at
                        // rows 0, 4 and 8; while nativeAd is null the container shows but is not
                        // populated.
                        binding.ad.adContainer.Visible()
                        nativeAd?.let {
                            context.populateNativeAd(
                                binding.ad.adShimmerLayout,
                                binding.ad.adFrameLayout,
                                R.layout.large_native_ad,
                                it
                            )
                        }

                    } else {
                        binding.ad.adContainer.Gone()
                    }
                    //Native Ads Completed

                } else {
                    binding.ad.adContainer.Gone()
                }
            } else {
                binding.ad.adContainer.Gone()
            }
        } else {
            binding.ad.adContainer.Gone()
        }

    }

    override fun getItemCount(): Int = audioList.size

    fun setNative(mNative: NativeAd) {
        this.nativeAd = mNative
        // A full rebind lets the ad rows populate their slot with the new ad.
        notifyDataSetChanged()
    }

    interface RecentAudioClick {
        fun recentAudioClick(position: Int, audioList: ArrayList<AudioItemsEntity>)
    }
}

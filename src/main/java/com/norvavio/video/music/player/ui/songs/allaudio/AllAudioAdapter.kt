/*
 * Binds audio rows, each showing title, artist and duration, plus an optional large native ad slot
 * in the row layout. Clicks on the row and on the option button are forwarded, together with the
 * row position and the whole current list, to the listener. Whether a row shows its ad depends on
 * purchase state, network, the whois tag, a remote flag and the row position. The list is replaced
 * through updateList, which leaves redrawing to the caller. The ad is replaced through setNative,
 * which rebinds every row.
 */
package com.norvavio.video.music.player.ui.songs.allaudio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.AudioItemBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.audioTitleGet
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.viewmodel.MainViewModel

class AllAudioAdapter(
    val context: Context,
    var audioList: List<AudioItemsEntity>,
    val listener: AllAudioClickListener,
    val mViewModel: MainViewModel,
    val whois: String,
) :
    RecyclerView.Adapter<AllAudioAdapter.ViewHolder>() {
    /**
     * Shared by every ad slot: the same ad object is populated into each visible slot.
     */
    var nativeAd: NativeAd? = null

    class ViewHolder(val itemBinding: AudioItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    interface AllAudioClickListener {
        fun onAudioClick(pos: Int, list: List<AudioItemsEntity>)
        fun onAudioOptionClick(pos: Int, list: List<AudioItemsEntity>, view: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AudioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Read once per created holder, so a recycled holder keeps the title visibility it had
        // when it was created. Invisible still reserves the title's space, while Gone would not.
        if (audioTitleGet(TinyDB(context.applicationContext))) {
            binding.tvName.Visible()
        } else {
            binding.tvName.Invisible()
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holderBinding = holder.itemBinding
        // The position is captured in the click lambdas below, so a click reports the position
        // from the last bind.
        val item = audioList[position]

        holderBinding.tvName.text = item.title
        val aTime = getDuration(item.duration.toLong())
        val subtitle = "${item.artist} / $aTime"
        holderBinding.tvInfo.text = subtitle


        holderBinding.btnAudioItem.setOnClickListener {
            listener.onAudioClick(position, audioList)
        }

        holderBinding.ivOption.setOnClickListener {
            listener.onAudioOptionClick(position, audioList, it)
        }

        // Every branch of this chain sets the ad container explicitly, either Visible or Gone.
        // This matters because a recycled holder could otherwise keep an ad slot from its previous
        // position.
        if (!isAlreadyPurchased(context)) {
            if (isNetworkConnected(context)) {
                // The whois tag picks which remote flag gates the ads: "AUDIO_ACT" uses
                // audio_list_native and "AUDIO_FRAG" uses all_audiolist_native. Any other value
                // hides the ads.
                if (whois == "AUDIO_ACT") {
                    if (mViewModel.rcModel.audioTab.audio_list_native == Const.adEnabled) {
                        // Only the first four slots at step 4 can carry an ad. In a 20-item list,
                        // rows 0, 4, 8 and 12 qualify, and row 16 does not.
                        if (position == 0 || position == 4 || position == 8 || position == 12) {
                            // The container is shown even before an ad has loaded, so the shimmer
                            // placeholder fills the slot until setNative provides one.
                            holderBinding.ad.adContainer.Visible()

                            if (nativeAd != null) {
                                populateNativeAd(
                                    context,
                                    holderBinding.ad.adShimmerLayout,
                                    holderBinding.ad.adFrameLayout,
                                    R.layout.large_native_ad,
                                    nativeAd!!
                                )
                            }
                        } else {
                            holderBinding.ad.adContainer.Gone()
                        }

                    } else {
                        holderBinding.ad.adContainer.Gone()
                    }


                } else if (whois == "AUDIO_FRAG") {
                    if (mViewModel.rcModel.audioTab.all_audiolist_native == Const.adEnabled) {
                        if (position == 0 || position == 4 || position == 8 || position == 12) {
                            holderBinding.ad.adContainer.Visible()

                            if (nativeAd != null) {
                                populateNativeAd(
                                    context,
                                    holderBinding.ad.adShimmerLayout,
                                    holderBinding.ad.adFrameLayout,
                                    R.layout.large_native_ad,
                                    nativeAd!!
                                )
                            }
                        } else {
                            holderBinding.ad.adContainer.Gone()
                        }

                    } else {
                        holderBinding.ad.adContainer.Gone()
                    }
                } else {
                    holderBinding.ad.adContainer.Gone()
                }


            } else {
                holderBinding.ad.adContainer.Gone()
            }
        } else {
            holderBinding.ad.adContainer.Gone()
        }

    }

    override fun getItemCount(): Int {
        return audioList.size
    }

    /**
     * Does not notify the adapter; the caller must call notifyDataSetChanged or the rows keep
     * showing the old data.
     */
    fun updateList(list: List<AudioItemsEntity>) {
        audioList = list
    }


    fun setNative(mNative: NativeAd) {
        this.nativeAd = mNative
        // Rebinds every row so the ad slots at positions 0, 4, 8 and 12 pick up the new ad.
        notifyDataSetChanged()
    }

}

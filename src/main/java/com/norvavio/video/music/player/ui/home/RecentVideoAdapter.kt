/*
 * Binds recently played video entries into list rows: a thumbnail loaded from the file path, the
 * title, and a resolution and duration line. Taps are reported through RecentVideoClick with the
 * tapped position and the whole list.
 */
package com.norvavio.video.music.player.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.databinding.RecentVideoItemBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.utils.loadPreview
import com.norvavio.video.music.player.utils.videoTitleGet

class RecentVideoAdapter(
    val context: Context,
    val videoList: ArrayList<VideoPlayListItemsEntity>,
    val mListener: RecentVideoClick
) : RecyclerView.Adapter<RecentVideoAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: RecentVideoItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecentVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        /**
         * The title setting is read once per created holder, not on each bind.
         */
        if (videoTitleGet(TinyDB(context.applicationContext))) {
            binding.tvName.Visible()
        } else {
            binding.tvName.Invisible()
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val binding = holder.itemBinding
        val videoItem = videoList[pos]
        binding.ivThumbnail.loadPreview(context, videoItem.dataPath)
        binding.tvName.text = videoItem.title
        // Keeps the text after the last "×", so "1920×1080" gives "1080p"; with no "×" the whole
        // resolution string comes before "p", then the duration.
        binding.tvInfo.text =
            videoItem.resolution.substringAfterLast("×") + "p / " + getDuration(videoItem.duration.toLong())

        binding.root.setOnClickListener {
            // The position is fixed at bind time and sent with the full list.
            mListener.recentVideoClick(pos,videoList)
        }

    }

    override fun getItemCount(): Int = videoList.size


    interface RecentVideoClick{
        fun recentVideoClick(position: Int,videoList: ArrayList<VideoPlayListItemsEntity>)
    }
}

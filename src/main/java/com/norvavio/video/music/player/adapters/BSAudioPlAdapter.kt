/*
 * Shows audio playlists as rows in a list, each with an icon picked by the playlist's name, the
 * name itself and a song count. A tap on a row passes that playlist's id to the listener. The list
 * is fixed when the adapter is built, and no method here changes it or reports a change.
 */
package com.norvavio.video.music.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.BsPlaylistItemBinding
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.utils.setImg

class BSAudioPlAdapter(
    val context: Context,
    val playList: List<AudioPlayListEntity>,
    val listener: BSPlayListClickListener
) :
    RecyclerView.Adapter<BSAudioPlAdapter.ViewHolder>() {

    /**
     * The host implements this callback. It gets the entity's id, not the row position.
     */
    interface BSPlayListClickListener {
        fun onBSPlayListClick(id: Int)

    }


    class ViewHolder(val itemBinding: BsPlaylistItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemBinding =
            BsPlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.itemBinding


        // The name is matched against string resources exactly, so only names equal to the current
        // locale's text get a special icon.
        val playlistName = playList[position].plName

        if (playlistName == context.getString(R.string.all_videos)) {
            binding.ivThumbnail.setImg(context, R.drawable.ic_allvid_bs)
        } else if (playlistName == context.getString(R.string.Favourites)) {
            binding.ivThumbnail.setImg(context, R.drawable.ic_fav_bs)

        } else if (playlistName == context.getString(R.string.RecentlyPlayed)) {
            binding.ivThumbnail.setImg(context, R.drawable.ic_recent_bs)

        } else {
            // Any other name gets the same icon as the all-videos entry.
            binding.ivThumbnail.setImg(context, R.drawable.ic_allvid_bs)

        }


        binding.tvName.text = playList[position].plName
        // Adds a literal English suffix to the count, so an audioCount of 12 shows as "12 Songs".
        binding.tvCount.text = playList[position].audioCount.toString() + " Songs"


        // The lambda captures the position this row was bound at, and the id is read from that
        // entry when the row is tapped.
        binding.root.setOnClickListener {
            listener.onBSPlayListClick(playList[position].id)
        }


    }


    override fun getItemCount(): Int {
        return playList.size
    }
}

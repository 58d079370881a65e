/*
 * Binds each playlist entity into a grid card showing a thumbnail, its name and its song count,
 * and reports card taps back as the playlist id. The fragment supplies the list and passes itself
 * as the listener, so taps end up in its navigation code.
 */
package com.norvavio.video.music.player.ui.songs.playlists

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.PlaylistItemGridBinding
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.viewmodel.MainViewModel
import java.util.ArrayList

class AudioPlayListAdapter(
    val context: Context,
    val mViewModel: MainViewModel,
    val playList: ArrayList<AudioPlayListEntity>,
    val listener: playListClickListener
) :
    RecyclerView.Adapter<AudioPlayListAdapter.ViewHolder>() {
    class ViewHolder(val itemBinding: PlaylistItemGridBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Declared as a fun interface, so it has a single method and can be implemented by the
     * fragment or given as a lambda.
     */
    fun interface playListClickListener {
        fun onPlayListClick(id: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            PlaylistItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return playList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemBinding) {
            // The thumbnail is picked by comparing the playlist name with the localized Favourites
            // string. Only an exact match gets the favourites image, and every other name gets the
            // generic audio playlist image.
            if (playList[position].plName == context.getString(R.string.Favourites))
                ivThumbnail.setImg(context, R.drawable.favorites_thumb)
            else
                ivThumbnail.setImg(context, R.drawable.ic_audio_pl_thumb)

            tvName.text = playList[position].plName
            // The count is printed with a literal " Songs" suffix, so an audioCount of 3 shows as
            // "3 Songs".
            tvNoOfVid.text = playList[position].audioCount.toString() + " Songs"
            // The entity is read at the bound position only when the card is tapped, and its id,
            // not the position, goes to the listener.
            cv.setOnClickListener {
                listener.onPlayListClick(playList[position].id)
            }
        }
    }
}

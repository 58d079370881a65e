/*
 * Binds a list of playlist entities to grid cards that show a thumbnail, the playlist name and its
 * video count, and passes card taps to the listener as the playlist id. The adapter only reads the
 * list it is given and never changes it.
 */
package com.norvavio.video.music.player.ui.videos.playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.PlaylistItemGridBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.viewmodel.MainViewModel

class PlayListAdapter(
    val context: Context,
    val mViewModel: MainViewModel,
    val playList: ArrayList<VideoPlayListEntity>,
    val listener: playListClickListener,
) : RecyclerView.Adapter<PlayListAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: PlaylistItemGridBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun getItemCount(): Int {
        return playList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PlaylistItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

       // The playlist whose name equals the localized Favourites string gets the favourites
       // thumbnail and every other playlist gets the generic one, so the match depends on the
       // current locale's text for that resource.
       if(playList[position].plName == context.getString(R.string.Favourites))
       {
           setImg(holder.itemBinding.ivThumbnail,context,R.drawable.favorites_thumb)
       }
        else
       {
           setImg(holder.itemBinding.ivThumbnail,context,R.drawable.ic_playlist_decor_thumb)
       }
        holder.itemBinding.tvName.text=playList[position].plName
        // The count comes from the stored videoCount field, so a value of 3 gives "3 Videos".
        holder.itemBinding.tvNoOfVid.text="${playList[position].videoCount} Videos"
        holder.itemBinding.cv.setOnClickListener {

            // Only the playlist id leaves the adapter; the listener decides what to open for it.
            listener.onPlayListClick(playList[position].id)
        }
    }
    interface playListClickListener
    {
        fun onPlayListClick(id:Int)
    }

}

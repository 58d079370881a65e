/*
 * Binds video folders into rows that show a folder icon, the folder name and its video count. Taps
 * are forwarded as the folder's bucket_id and name through folderItemClickListener.
 */
package com.norvavio.video.music.player.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.FolderItemHomeBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.setImg
import java.util.Locale

class VideoFoldersAdapter(
    val context: Context,
    val videoFoldersList: ArrayList<VideoPlayListItemsEntity>,
    val mListener: folderItemClickListener
) : RecyclerView.Adapter<VideoFoldersAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: FolderItemHomeBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            FolderItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.itemBinding
        // The name is trimmed and lowercased only for matching the icon, so " Camera " and
        // "CAMERA" both get the camera icon. Any name that doesn't match, including an empty one,
        // falls back to the generic video folder icon.
        val folderName = videoFoldersList[position].folderName.trim()
            .lowercase(Locale.ROOT)
        when (folderName) {
            "camera" -> binding.ivFolderIcon.setImg(context, R.drawable.camera_folder)
            "movies" -> binding.ivFolderIcon.setImg(context, R.drawable.movies_folder)
            "downloads", "download" -> binding.ivFolderIcon.setImg(
                context,
                R.drawable.downloads_folder
            )
            else -> binding.ivFolderIcon.setImg(context, R.drawable.video_folder)
        }
        // Shows the stored name as it is, untrimmed and with its case kept.
        binding.tvFolderName.text = videoFoldersList[position].folderName
        // Always uses the plural, so a count of 1 shows as "1 Videos".
        binding.tvVideosCount.text = "${videoFoldersList[position].videosCount} Videos"
        binding.btnFolderItem.setOnClickListener {
            // Reads the entry again at tap time, using the position captured at bind time.
            mListener.onFolderClick(
                videoFoldersList[position].bucket_id,
                videoFoldersList[position].folderName
            )
        }
    }

    override fun getItemCount(): Int = videoFoldersList.size

    interface folderItemClickListener {
        fun onFolderClick(bucket_id: String, folderName: String)
    }
}

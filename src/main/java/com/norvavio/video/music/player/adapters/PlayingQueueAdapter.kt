/*
 * Shows the video play queue, which lives in a mutable ArrayList that this adapter edits in place.
 * Rows can be tapped, removed or dragged to reorder them. A touch down on a row's handle goes to
 * mDragStartListener. The drag then comes back through onItemMove, which swaps entries and passes
 * the list to mListChangedListener. The same list instance goes to every listener, so they all see
 * these edits.
 */
package com.norvavio.video.music.player.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.PlayingQueueItemBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.ItemTouchHelperAdapter
import com.norvavio.video.music.player.utils.ItemTouchHelperViewHolder
import com.norvavio.video.music.player.utils.OnQueueListChangeListener
import com.norvavio.video.music.player.utils.OnStartDragListener
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.getDuration
import com.norvavio.video.music.player.utils.getSize
import com.norvavio.video.music.player.utils.videoTitleGet
import java.util.Collections
import kotlin.text.substringAfterLast

class PlayingQueueAdapter(
    val context: Context,
    val videosList: ArrayList<VideoPlayListItemsEntity>,
    val mListener: videoPlayingQueueClickListener,
    val mDragStartListener: OnStartDragListener,
    val mListChangedListener: OnQueueListChangeListener
) : RecyclerView.Adapter<PlayingQueueAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Receives the tapped row's current position and the live queue list, not a copy.
     */
    interface videoPlayingQueueClickListener {
        fun onVideoClick(position: Int, list: ArrayList<VideoPlayListItemsEntity>)
    }


    class ViewHolder(val itemBinding: PlayingQueueItemBinding) : RecyclerView.ViewHolder(itemBinding.root),

        ItemTouchHelperViewHolder {
        /**
         * Turns the row dark gray while it is held for a drag. onItemClear sets it back to
         * transparent.
         */
        override fun onItemSelected() {
            itemBinding.QueueRoot
                .setBackgroundColor(Color.DKGRAY)
        }

        override fun onItemClear() {
            itemBinding.QueueRoot
                .setBackgroundColor(Color.TRANSPARENT)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val vb = PlayingQueueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The title's visibility is read from the TinyDB setting only when a holder is created.
        // Recycled holders keep the state they were made with.
        if (videoTitleGet(TinyDB(context.applicationContext))) {
            vb.tvName.Visible()
        } else {
            vb.tvName.Invisible()

        }


        return ViewHolder(vb)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videosList[position]

        val vb = holder.itemBinding

        // Glide loads the file at dataPath as a bitmap and shows the placeholder until it is
        // ready. dontAnimate skips the fade-in.
        Glide.with(context).asBitmap().load(item.dataPath).placeholder(
            AppCompatResources.getDrawable(context, R.drawable.ic_video_thumbnail)
        ).dontAnimate().into(vb.ivThumbnail)
        vb.tvName.text = item.title

        // For "1920×1080" this gives "1080", so the info reads "1080p". If there is no "×", the
        // whole string is kept.
        val resolution = item.resolution.substringAfterLast("×")
        val size = getSize(context, item.size)
        val duration = getDuration(item.duration.toLong())
        val text = "${resolution}p / ${size}/ ${duration}"
        vb.tvInfo.text = text


        // The holder's current position, not the bound one: a drag moves rows without rebinding.
        vb.llVideoItem.setOnClickListener { mListener.onVideoClick(holder.bindingAdapterPosition, videosList) }

        vb.ivRemove.setOnClickListener {
            // Removes the entry at the holder's current position and then rebinds every row. This
            // path does not call mListChangedListener.
            videosList.remove(videosList[holder.bindingAdapterPosition])
            notifyDataSetChanged()
        }

        vb.handle.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only ACTION_DOWN starts a drag. Returning false leaves the touch event to other
                // handlers.
                if (MotionEventCompat
                        .getActionMasked(event) == MotionEvent.ACTION_DOWN
                ) {
                    mDragStartListener.onStartDrag(holder)
                }
                return false
            }
        })


    }


    override fun getItemCount(): Int {
        return videosList.size
    }


    /**
     * Swaps only the two given entries, so [A,B,C] with 0→1 becomes [B,A,C]. The listener gets the
     * list after the swap, and then the move is animated.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(videosList, fromPosition, toPosition)
        mListChangedListener.onQueueListChanged(videosList)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
    }


}

/*
 * Shows a list of strings in speed_item rows, and a tap on a row smoothly scrolls the given
 * RecyclerView to that row. swapData replaces the whole list at once.
 */
package com.norvavio.video.music.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.R

/**
 * recyclerView should be the view this adapter is attached to, because taps scroll it.
 */
class PickerAdapter(
    val context: Context, var dataList: List<String>, val recyclerView: RecyclerView
) : RecyclerView.Adapter<PickerAdapter.TextVH>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextVH {
        val view = LayoutInflater.from(context).inflate(R.layout.speed_item, parent, false)
        return TextVH(view)
    }

    override fun onBindViewHolder(holder: TextVH, position: Int) {
        val currentItem = dataList[position]
        holder.pickerTxt.text = currentItem
          holder.pickerTxt.setOnClickListener {
            // Scrolls to the position captured when this row was bound.
            recyclerView.smoothScrollToPosition(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * notifyDataSetChanged rebinds every row with no item animations, and an empty list leaves no
     * rows.
     */
    fun swapData(newData: List<String>) {
        dataList = newData
        notifyDataSetChanged()
    }



    class TextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The "as" cast throws if picker_item in the layout is not a TextView.
         */
        var pickerTxt: TextView = itemView.findViewById<View>(R.id.picker_item) as TextView
    }
}

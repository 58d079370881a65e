/*
 * Callback handed the RecyclerView.ViewHolder whose drag should begin.
 */
package com.norvavio.video.music.player.utils

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}

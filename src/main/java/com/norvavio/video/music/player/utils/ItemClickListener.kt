/*
 * Callback for a click on a ThemeModel item at a given position.
 */
package com.norvavio.video.music.player.utils

interface ItemClickListener {
    fun onItemClick(obj: ThemeModel, position: Int)
}

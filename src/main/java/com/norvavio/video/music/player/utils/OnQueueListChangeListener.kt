/*
 * Callback for observers of queue changes; both the list and its items are nullable.
 */
package com.norvavio.video.music.player.utils

import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity

interface OnQueueListChangeListener {
    fun onQueueListChanged(queue: List<VideoPlayListItemsEntity?>?)
}

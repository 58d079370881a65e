/*
 * Pairs a drawable icon with its title text for one popup menu entry.
 */
package com.norvavio.video.music.player.dataclasses

import android.graphics.drawable.Drawable

data class PopUpMenuDataClass(
    val icon: Drawable,
    val title: String,
)

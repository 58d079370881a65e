/*
 * Mutable pairing of an integer thumbnail value and a checked flag.
 */
package com.norvavio.video.music.player.utils

class ThemeModel(var thumbNail: Int, var isChecked: Boolean)

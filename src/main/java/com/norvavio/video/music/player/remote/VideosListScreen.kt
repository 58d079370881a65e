/*
 * Gson model with two integer fields that keep their defaults (fix_native 0, inter 1) when the
 * JSON lacks them.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideosListScreen {
    @SerializedName("fix_native")
    @Expose
    var fix_native: Int = 0

    @SerializedName("inter")
    @Expose
    var inter: Int = 1
}

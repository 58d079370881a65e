/*
 * Holds the "BottomChangeInter" integer, which starts at 1.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BottomChange {
    @SerializedName("BottomChangeInter")
    @Expose
    var BottomChangeInter = 1
}

/*
 * Gson holder for the integer under the "AppOpen" JSON key.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppOpen {
    @SerializedName("AppOpen")
    @Expose
    var AppOpen = 0
}

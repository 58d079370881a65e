/*
 * Home screen integer settings, with native and interstitial groups, filled by Gson from the
 * "HomeScreen" JSON object.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeScreen {
    /*******Native*******/
    @SerializedName("fix_native")
    @Expose
    var fix_native = 1

    @SerializedName("recent_audio_list_native")
    @Expose
    var recent_audio_list_native = 1

    /*******Interstitial*******/
    @SerializedName("inter")
    @Expose
    var inter = 1

    /**
     * inter_drawer starts at 0, while the other three fields start at 1.
     */
    @SerializedName("inter_drawer")
    @Expose
    var inter_drawer = 0
}

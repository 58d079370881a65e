/*
 * Splash screen settings: "inter" starts at 0 and "fix_native" starts at 1. Gson keeps either
 * value when its key is missing from the JSON.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SplashScreen {
    /*******Interstitial*******/
    @SerializedName("inter")
    @Expose
    var inter = 0

    /*******Native*******/
    @SerializedName("fix_native")
    @Expose
    var fix_native = 1
}

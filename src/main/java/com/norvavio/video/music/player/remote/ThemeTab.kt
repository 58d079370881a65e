/*
 * Holds the "fix_native" integer for the theme tab, which starts at 1.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeTab {
    /*******Native*******/
    @SerializedName("fix_native")
    @Expose
    var fix_native = 1
}

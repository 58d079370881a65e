/*
 * Holds the "fix_native" integer for the permission screen, which starts at 0.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PermissionScreen {
    /*******Native*******/
    @SerializedName("fix_native")
    @Expose
    var fix_native = 0
}

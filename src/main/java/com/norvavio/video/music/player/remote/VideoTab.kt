/*
 * Gson model for a JSON object of integer settings; each @SerializedName maps a JSON key onto the
 * property of the same name. @Expose matters only when Gson is built to exclude fields without it.
 * Because the class has a no-argument constructor, a key missing from the JSON keeps its default:
 * 0 for fix_native, 1 for every other field.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoTab {
    @SerializedName("fix_native")
    @Expose
    var fix_native: Int = 0

    @SerializedName("playlist_fix_native")
    @Expose
    var playlist_fix_native: Int = 1

    @SerializedName("video_player_native")
    @Expose
    var video_player_native: Int = 1

    @SerializedName("all_video_list_native")
    @Expose
    var all_video_list_native: Int = 1

    @SerializedName("video_list_native")
    @Expose
    var video_list_native: Int = 1

    @SerializedName("folder_list_native")
    @Expose
    var folder_list_native: Int = 1

    @SerializedName("video_list_inter")
    @Expose
    var video_list_inter: Int = 1

    @SerializedName("video_player_playlist_inter")
    @Expose
    var video_player_playlist_inter: Int = 1

    @SerializedName("video_playlist_inter")
    @Expose
    var video_playlist_inter: Int = 1

    @SerializedName("folder_list_inter")
    @Expose
    var folder_list_inter: Int = 1
}

/*
 * Integer settings for the audio screens, which Gson fills from the "AudioTab" JSON object. They
 * fall into a native group and an interstitial group. The class has a no-argument constructor, so
 * Gson keeps these initial values for any key the JSON leaves out. Here fix_native starts at 0 and
 * every other field starts at 1.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AudioTab {
    /*******Native*******/
    @SerializedName("fix_native")
    @Expose
    var fix_native = 0
    @SerializedName("playlist_fix_native")
    @Expose
    var playlist_fix_native = 1
    @SerializedName("all_audiolist_native")
    @Expose
    var all_audiolist_native = 1
    @SerializedName("audio_folder_native")
    @Expose
    var audio_folder_native = 1
    @SerializedName("audio_list_native")
    @Expose
    var audio_list_native = 1
    @SerializedName("audio_albumlist_native")
    @Expose
    var audio_albumlist_native = 1
    @SerializedName("audio_artistlist_native")
    @Expose
    var audio_artistlist_native = 1
    @SerializedName("audio_player_native")
    @Expose
    var audio_player_native = 1

    /*******Interstitial*******/
    @SerializedName("all_audio_inter")
    @Expose
    var all_audio_inter = 1
    @SerializedName("audio_playlist_inter")
    @Expose
    var audio_playlist_inter = 1
    @SerializedName("audio_folder_inter")
    @Expose
    var audio_folder_inter = 1
    @SerializedName("audio_album_inter")
    @Expose
    var audio_album_inter = 1
    @SerializedName("audio_artist_inter")
    @Expose
    var audio_artist_inter = 1
    /**
     * The JSON key keeps the capital L, so the remote JSON must use "audio_List_inter" with
     * exactly this case.
     */
    @SerializedName("audio_List_inter")
    @Expose
    var audio_List_inter = 1
}

package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Root of the JSON stored under remoteKey(). A section missing from the JSON keeps its
 * default-constructed object.
 */
class RemoteConfigModel {
    @SerializedName("AppOpen")
    @Expose
    var AppOpen = AppOpen()

    @SerializedName("SplashScreen")
    @Expose
    var SplashScreen = SplashScreen()

    @SerializedName("BottomChange")
    @Expose
    var BottomChange = BottomChange()

    @SerializedName("HomeScreen")
    @Expose
    var HomeScreen = HomeScreen()

    @SerializedName("VideosListScreen")
    @Expose
    var VideosListScreen = VideosListScreen()

    @SerializedName("VideoTab")
    @Expose
    var VideoTab = VideoTab()

    @SerializedName("AudioTab")
    @Expose
    var AudioTab = AudioTab()

    @SerializedName("ThemeTab")
    @Expose
    var ThemeTab = ThemeTab()

    @SerializedName("SettingTab")
    @Expose
    var SettingTab = SettingTab()

    @SerializedName("BackPress")
    @Expose
    var BackPress = BackPress()

    @SerializedName("PermissionScreen")
    @Expose
    var PermissionScreen = PermissionScreen()
}

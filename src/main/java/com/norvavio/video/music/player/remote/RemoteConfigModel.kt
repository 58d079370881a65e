/*
 * Root of the remote JSON. Each property maps one top-level key to a section class and starts as a
 * new instance of that section. Gson parses the string under remoteKey() into this class.
 * FirebaseRemoteConfigData serialises a new instance of it as the default value, so both
 * directions use these same key names.
 */
package com.norvavio.video.music.player.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteConfigModel {
    @SerializedName("AppOpen")
    @Expose
    var appOpen = AppOpen()

    @SerializedName("SplashScreen")
    @Expose
    var splashScreen = SplashScreen()

    @SerializedName("BottomChange")
    @Expose
    var bottomChange = BottomChange()

    @SerializedName("HomeScreen")
    @Expose
    var homeScreen = HomeScreen()

    @SerializedName("VideosListScreen")
    @Expose
    var videosListScreen = VideosListScreen()

    @SerializedName("VideoTab")
    @Expose
    var videoTab = VideoTab()

    @SerializedName("AudioTab")
    @Expose
    var audioTab = AudioTab()

    @SerializedName("ThemeTab")
    @Expose
    var themeTab = ThemeTab()

    @SerializedName("SettingTab")
    @Expose
    var settingTab = SettingTab()

    @SerializedName("BackPress")
    @Expose
    var backPress = BackPress()

    @SerializedName("PermissionScreen")
    @Expose
    var permissionScreen = PermissionScreen()
}

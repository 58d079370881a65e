/*
 * Sets up the Firebase Remote Config singleton and returns it. Fetched values are allowed to be
 * reused for up to 30 minutes. One default is registered under remoteKey(): the JSON of a new
 * RemoteConfigModel. Because of that default, reading that key gives the built-in values until
 * fetched values are activated.
 */
package com.norvavio.video.music.player.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.norvavio.video.music.player.utils.remoteKey

class FirebaseRemoteConfigData {
    private lateinit var remoteConfig: FirebaseRemoteConfig
    fun init(): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800) // 30 min
                .build()
        // Both setters return tasks that are not awaited, so a read made right after init may not
        // see the settings or the default yet.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(
            mapOf(
                remoteKey() to Gson().toJson(RemoteConfigModel()),
            ),
        )
        return remoteConfig
    }
}

/*
 * Keeps one process-wide parsed copy of the remote configuration. It also keeps the AppOpen flag,
 * written through setAppOpenRc, in step with that copy. The init block parses the currently active
 * string straight away, so remoteConfigModel can be used before any network call. syncConfigData
 * then fetches, activates and parses again, and calls status once the fetch succeeds or fails.
 */
package com.norvavio.video.music.player.remote

import android.app.Application

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.norvavio.video.music.player.utils.remoteKey
import com.norvavio.video.music.player.utils.setAppOpenRc

class RemoteDataRepository(
    var application: Application,
    var firebaseRemoteConfig: FirebaseRemoteConfig,
) {
    companion object {
        @Volatile
        private var INSTANCE: RemoteDataRepository? = null

        fun getInstance(
            application: Application,
            firebaseRemoteConfig: FirebaseRemoteConfig,
        ): RemoteDataRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from both creating one.
            // Arguments passed after the first creation are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RemoteDataRepository(application, firebaseRemoteConfig).also {
                    INSTANCE = it
                }
            }
        }
    }

    var remoteConfigModel: RemoteConfigModel

    init {
        remoteConfigModel = getRemoteValues()
    }

    private fun getRemoteValues(): RemoteConfigModel {
        // Firebase returns an empty string for a key with no active or default value. In that case
        // the built-in model is used and the AppOpen flag is forced to 0.
        if (firebaseRemoteConfig.getString(remoteKey()) == "") {
            application.setAppOpenRc(0)
            return RemoteConfigModel()
        }
        val remoteModel =
            Gson().fromJson(
                firebaseRemoteConfig.getString(remoteKey()),
                RemoteConfigModel::class.java,
            )
        application.setAppOpenRc(remoteModel.appOpen.AppOpen)

        return remoteModel
    }

    fun syncConfigData(status: () -> Unit) {
        firebaseRemoteConfig
            .fetchAndActivate()
            .addOnCompleteListener {
                // This complete listener runs on both outcomes and only replaces the model.
                // Calling status is left to the success and failure listeners.
                remoteConfigModel =
                    Gson().fromJson(
                        firebaseRemoteConfig.getString(remoteKey()),
                        RemoteConfigModel::class.java,
                    )
            }.addOnSuccessListener {
                remoteConfigModel =
                    Gson().fromJson(
                        firebaseRemoteConfig.getString(remoteKey()),
                        RemoteConfigModel::class.java,
                    )
                status.invoke()
            }.addOnFailureListener {
                // On failure, the last activated values, or else the defaults, are loaded again.
                remoteConfigModel = getRemoteValues()
                status.invoke()
            }
        // This line runs as soon as the fetch has started, without waiting for the listeners. It
        // therefore stores the AppOpen value of the model held at that moment, not the model the
        // sync produces.
        application.setAppOpenRc(remoteConfigModel.appOpen.AppOpen)
    }
}

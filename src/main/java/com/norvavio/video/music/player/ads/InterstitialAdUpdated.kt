package com.norvavio.video.music.player.ads

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.isNetworkConnected

/**
 * Keeps one interstitial loaded for the whole app. SplashActivity starts the first load; every
 * show hands out the loaded ad and starts loading the next one.
 */
class InterstitialAdUpdated private constructor() {
    companion object {
        private var instance: InterstitialAdUpdated? = null

        fun getInstance(): InterstitialAdUpdated {
            return instance ?: InterstitialAdUpdated().also { instance = it }
        }
    }

    /**
     * Null until an ad loads, and again from the moment it is shown.
     */
    var interstitialAd: InterstitialAd? = null
        private set
    private var isLoading = false

    /**
     * Run once, after the next show ends (see InterListener).
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Loads only while unpaid and online, and not while an ad is loaded or loading.
     */
    fun loadInterstitialAd(activity: Activity) {
        if (interstitialAd != null || isLoading) return
        if (activity.isAlreadyPurchased() || !activity.isNetworkConnected()) return
        isLoading = true
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstitial_ad_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    Log.d("InterstitialAdUpdated", "onAdFailedToLoad: ${error.code} ${error.message}")
                }
            })
    }

    /**
     * Shows the loaded ad and runs onDone when it is dismissed. With no ad loaded, or when paid or
     * offline, onDone runs at once. The floating player hears AD_BEGIN_TO_SHOW and AD_DISMISS.
     */
    fun showInterstitialAd(activity: Activity, onDone: () -> Unit) {
        val done = {
            val listener = onDismiss
            onDismiss = null
            listener?.invoke()
            onDone()
        }
        val ad = interstitialAd
        if (ad == null || activity.isAlreadyPurchased() || !activity.isNetworkConnected()) {
            loadInterstitialAd(activity)
            done()
            return
        }
        interstitialAd = null
        val lbm = LocalBroadcastManager.getInstance(activity)
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                lbm.sendBroadcast(Intent(Const.AD_DISMISS))
                loadInterstitialAd(activity)
                done()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                lbm.sendBroadcast(Intent(Const.AD_DISMISS))
                loadInterstitialAd(activity)
                done()
            }
        })
        lbm.sendBroadcast(Intent(Const.AD_BEGIN_TO_SHOW))
        ad.show(activity)
    }
}

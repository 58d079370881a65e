/*
 * Registers itself for the lifecycle of every activity, counts started activities, and when that
 * count goes from 0 to 1 tries to show the cached app-open ad. Showing takes the ad out of the
 * cache, sends AD_BEGIN_TO_SHOW before and AD_DISMISS after, and then loads the next one.
 * appOpenAd and isLoading together keep at most one ad cached or in flight.
 */
package com.norvavio.video.music.player.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.getAppOpenRc
import com.norvavio.video.music.player.utils.isNetworkConnected

/**
 * App-open ad manager, made by MyApplication only while unpaid. Keeps one ad loaded and shows it
 * when the app comes to the foreground, if the remote AppOpen flag (getAppOpenRc) is 1.
 */
class OpenApp(private val app: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Null after the ad is handed to show, until the next load succeeds.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    /**
     * Set while an ad is on screen, so a foreground start during it shows nothing more.
     */
    private var isShowing = false

    /**
     * Started and not yet stopped activities; going from 0 to 1 is coming to the foreground.
     */
    private var startedActivities = 0

    init {
        app.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        // At most one ad is cached or loading. When paid or offline nothing is loaded, and the
        // next try is the next foreground or dismissal.
        if (appOpenAd != null || isLoading) return
        if (app.isAlreadyPurchased() || !app.isNetworkConnected()) return
        isLoading = true
        AppOpenAd.load(
            app,
            app.getString(R.string.app_open_ad_id),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure only clears isLoading, so the next foreground can start a new
                    // load.
                    isLoading = false
                    Log.d("OpenApp", "onAdFailedToLoad: ${error.code} ${error.message}")
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        // With no ad cached, this foreground only starts a load and shows nothing.
        if (ad == null) {
            loadAd()
            return
        }
        // These checks come after the null test, so with the flag off or when paid the ad stays
        // cached and loadAd returns at once later.
        if (isShowing || app.getAppOpenRc() != 1 || app.isAlreadyPurchased()) return
        // Cleared before showing, so the same ad is never shown twice.
        appOpenAd = null
        isShowing = true
        val lbm = LocalBroadcastManager.getInstance(app)
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isShowing = false
                lbm.sendBroadcast(Intent(Const.AD_DISMISS))
                loadAd()
            }

            // A failed show ends like a dismissal, so the floating player hears AD_DISMISS either
            // way.
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                isShowing = false
                lbm.sendBroadcast(Intent(Const.AD_DISMISS))
                loadAd()
            }
        })
        lbm.sendBroadcast(Intent(Const.AD_BEGIN_TO_SHOW))
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: A starts (0→1, show), B starts (2), A stops (1); no show. Both stop (0), and
        // the next start (1) shows.
        startedActivities++
        if (startedActivities == 1) showAdIfAvailable(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

package com.norvavio.video.music.player.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.android.ext.android.get

/**
 * Written by MainViewModel.setPurchaseValue. Reads TinyDB directly, so it works before Koin starts
 * (MyApplication.onCreate).
 */
fun Context.isAlreadyPurchased(): Boolean {
    return TinyDB(applicationContext).getBoolean(Const.KEY_IS_PURCHASED)
}

@JvmName("isAlreadyPurchasedOf")
fun isAlreadyPurchased(context: Context): Boolean = context.isAlreadyPurchased()

/**
 * Ads are requested only while unpaid and online.
 */
private fun Context.canLoadAds(): Boolean = !isAlreadyPurchased() && isNetworkConnected()

/**
 * The last ad loaded by loadNativeAd, drawn again by VideoPlayerActivity on rotation.
 */
private var lastNativeAd: NativeAd? = null

fun getCurrentNativeAd(): NativeAd? = lastNativeAd

private fun requestNativeAd(
    context: Context,
    adUnitId: String,
    onLoaded: (NativeAd) -> Unit,
    onFailed: () -> Unit
) {
    AdLoader.Builder(context, adUnitId)
        .forNativeAd { nativeAd -> onLoaded(nativeAd) }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d("Ads", "native onAdFailedToLoad: ${error.code} ${error.message}")
                onFailed()
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

/**
 * Loads a native ad into adFrame, with the shimmer running meanwhile. The container is hidden when
 * paid, offline, or when no ad comes.
 */
fun loadNativeAd(
    activity: Activity,
    adContainer: View,
    shimmer: ShimmerFrameLayout?,
    adFrame: FrameLayout,
    @LayoutRes nativeLayout: Int,
    adUnitId: String
) {
    if (!activity.canLoadAds()) {
        adContainer.Gone()
        return
    }
    adContainer.Visible()
    shimmer?.Visible()
    shimmer?.startShimmer()
    requestNativeAd(activity, adUnitId, onLoaded = { nativeAd ->
        lastNativeAd = nativeAd
        activity.populateNativeAd(shimmer, adFrame, nativeLayout, nativeAd)
    }, onFailed = {
        shimmer?.stopShimmer()
        adContainer.Gone()
    })
}

fun loadNativeAd(
    fragment: Fragment,
    adContainer: View,
    shimmer: ShimmerFrameLayout?,
    adFrame: FrameLayout,
    @LayoutRes nativeLayout: Int,
    adUnitId: String
) {
    val activity = fragment.activity
    if (activity == null) {
        adContainer.Gone()
        return
    }
    loadNativeAd(activity, adContainer, shimmer, adFrame, nativeLayout, adUnitId)
}

/**
 * Loads a native ad without showing it; the caller keeps it and draws it with populateNativeAd.
 */
fun preLoadNativeAd(activity: Activity, adUnitId: String, onNativeLoaded: (NativeAd) -> Unit) {
    if (!activity.canLoadAds()) return
    requestNativeAd(activity, adUnitId, onLoaded = onNativeLoaded, onFailed = {})
}

@JvmName("preLoadNativeAdOf")
fun preLoadNativeAd(fragment: Fragment, adUnitId: String, onNativeLoaded: (NativeAd) -> Unit) {
    fragment.activity?.let { preLoadNativeAd(it, adUnitId, onNativeLoaded) }
}

fun Fragment.preLoadNativeAd(adUnitId: String, onNativeLoaded: (NativeAd) -> Unit) {
    preLoadNativeAd(this, adUnitId, onNativeLoaded)
}

/**
 * Draws a loaded ad with layout (a NativeAdView with the ad_* ids) in adFrame and stops the shimmer.
 */
fun Context.populateNativeAd(
    shimmer: ShimmerFrameLayout?,
    adFrame: FrameLayout,
    @LayoutRes layout: Int,
    nativeAd: NativeAd
) {
    val adView = LayoutInflater.from(this).inflate(layout, adFrame, false) as NativeAdView
    val headline: TextView = adView.findViewById(R.id.ad_headline)
    val icon: ImageView = adView.findViewById(R.id.ad_app_icon)
    val callToAction: TextView = adView.findViewById(R.id.ad_call_to_action)
    val advertiser: TextView = adView.findViewById(R.id.ad_advertiser)

    headline.text = nativeAd.headline
    callToAction.text = nativeAd.callToAction
    advertiser.text = nativeAd.advertiser
    icon.setImageDrawable(nativeAd.icon?.drawable)
    callToAction.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
    icon.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE

    adView.setHeadlineView(headline)
    adView.setMediaView(adView.findViewById(R.id.ad_media))
    adView.setIconView(icon)
    adView.setCallToActionView(callToAction)
    adView.setAdvertiserView(advertiser)
    adView.setNativeAd(nativeAd)

    adFrame.removeAllViews()
    adFrame.addView(adView)
    adFrame.Visible()
    shimmer?.stopShimmer()
    shimmer?.Gone()
}

@JvmName("populateNativeAdOf")
fun populateNativeAd(
    context: Context,
    shimmer: ShimmerFrameLayout?,
    adFrame: FrameLayout,
    @LayoutRes layout: Int,
    nativeAd: NativeAd
) = context.populateNativeAd(shimmer, adFrame, layout, nativeAd)

/**
 * The same for the compact grid layout (grid_native_ad).
 */
fun populateNativeAdGrid(
    context: Context,
    shimmer: ShimmerFrameLayout?,
    adFrame: FrameLayout,
    @LayoutRes layout: Int,
    nativeAd: NativeAd
) = context.populateNativeAd(shimmer, adFrame, layout, nativeAd)

/**
 * Shows the loaded interstitial when flag is 1, then runs onDone; onDone runs at once when there is
 * no ad, no activity or the flag is off, so no navigation waits on an ad.
 */
private fun showAdIf(flag: Int, activity: Activity?, onDone: () -> Unit) {
    if (flag == Const.adEnabled && activity != null) {
        InterstitialAdUpdated.getInstance().showInterstitialAd(activity, onDone)
    } else {
        onDone()
    }
}

fun Activity.showAdAndGo(onDone: () -> Unit) {
    showAdIf(get<MainViewModel>().rcModel.splashScreen.inter, this, onDone)
}

fun showAdBottomChange(activity: Activity, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.bottomChange.BottomChangeInter, activity, onDone)
}

fun showAdDrawer(activity: Activity, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.homeScreen.inter_drawer, activity, onDone)
}

fun showAdHome(fragment: Fragment, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.homeScreen.inter, fragment.activity, onDone)
}

fun showAdVideoFolderList(fragment: Fragment, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.videoTab.folder_list_inter, fragment.activity, onDone)
}

fun showAdVideoPlayList(fragment: Fragment, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.videoTab.video_playlist_inter, fragment.activity, onDone)
}

fun showAdVideoPlayerPlayList(activity: Activity, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.videoTab.video_player_playlist_inter, activity, onDone)
}

fun Fragment.showAdAudioPlayList(vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.audioTab.audio_playlist_inter, activity, onDone)
}

fun showAdAudioFolder(fragment: Fragment, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.audioTab.audio_folder_inter, fragment.activity, onDone)
}

fun showAdAudioAlbum(fragment: Fragment, vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.audioTab.audio_album_inter, fragment.activity, onDone)
}

fun Fragment.showAdAudioArtist(vm: MainViewModel, onDone: () -> Unit) {
    showAdIf(vm.rcModel.audioTab.audio_artist_inter, activity, onDone)
}

/**
 * Shows the loaded interstitial, if any, with no remote flag and nothing to run after it.
 */
fun showInterstitial(activity: Activity) {
    InterstitialAdUpdated.getInstance().showInterstitialAd(activity) {}
}

fun showInterstitial(fragment: Fragment) {
    fragment.activity?.let { showInterstitial(it) }
}

fun isInterstitialLoaded(fragment: Fragment): Boolean {
    return fragment.activity != null && InterstitialAdUpdated.getInstance().interstitialAd != null
}

/**
 * Runs onDismiss once, when the interstitial shown next is over, if the fragment is still added.
 */
fun InterListener(fragment: Fragment, onDismiss: () -> Unit) {
    InterstitialAdUpdated.getInstance().onDismiss = { if (fragment.isAdded) onDismiss() }
}

/*
 * Shows a splash screen and reveals the start button after a fixed wait: 6000 ms normally, or 2000
 * ms when isAlreadyPurchased is true. During that wait it observes the billing SKU list and,
 * depending on the "sku_removeads" entry, records the purchase state and may load an interstitial
 * and a native ad. Tapping start runs showAdAndGo, whose callback calls afterSplash. afterSplash
 * picks the next screen and finishes this one. The Executor holding the delayed reveal is released
 * in onDestroy.
 */
package com.norvavio.video.music.player.activities

import android.os.Bundle
import android.view.View
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.InterstitialAdUpdated
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.ads.showAdAndGo
import com.norvavio.video.music.player.billing.BaseClass
import com.norvavio.video.music.player.databinding.ActivitySplashBinding
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Executor
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.getIsFirstTime
import com.norvavio.video.music.player.utils.goToActivity
import com.norvavio.video.music.player.utils.goToMain
import com.norvavio.video.music.player.utils.hasStoragePerm
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseClass() {
    private var _binding: ActivitySplashBinding? = null
    /**
     * The getter throws if read while _binding is null, so every access must come after the
     * inflate in onCreate.
     */
    private val binding get() = _binding!!
    val mViewModel: MainViewModel by viewModel()
    lateinit var tinyDB: TinyDB
    private var isFromNotification = false
    val exe = Executor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tinyDB = TinyDB(applicationContext)
        // Hidden until the observer below loads an ad into it; with no store answering it never runs.
        binding.splashNativeAd.root.Gone()
        setObserver()

        // Read once here. afterSplash later uses this cached value rather than reading the TinyDB
        // entry again.
        isFromNotification = tinyDB.getBoolean(Const.notification)
        binding.btnStart.setOnClickListener {
            showAdAndGo { afterSplash() }
        }

        // Purchased users skip the ad loading wait
        var delay : Long = 6000
        if(isAlreadyPurchased()){
            delay = 2000
        }

        // After the delay, the loading indicator is swapped for the start button. Until then the
        // user cannot leave, so a purchased user waits 2000 ms.
        exe.runMain(delay) {
            binding.btnStart.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
        }

    }

    /**
     * Checks run in order: storage permission first, then the first-time flag, then the
     * notification flag. So a user without permission always goes to StoragePermActivity, even
     * when opened from a notification. finish removes the splash from the back stack.
     */
    fun afterSplash() {
        when {
            !hasStoragePerm() -> goToActivity(StoragePermActivity::class.java)
            !getIsFirstTime() -> goToActivity(WelcomeActivity::class.java)
            isFromNotification -> {
                goToActivity(NotificationActivity::class.java)
            }
            else -> goToMain()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        exe.release()
    }

    private fun setObserver() {
        // Runs on every emission of the SKU list. If the list is emitted again, the purchase value
        // is set again and the ad loads run again.
        billingViewModel.subSkuDetailsListLiveData.observe(this) { skuDetails ->
            skuDetails.forEachIndexed { pos, element ->
                if (element.sku == "sku_removeads") {
                    // A "sku_removeads" entry that cannot be purchased is treated as owned: the
                    // purchase value becomes true and no ads are loaded.
                    if (!element.canPurchase) {
                        mViewModel.setPurchaseValue(true)
                        binding.splashNativeAd.root.Gone()
                    } else {
                        mViewModel.setPurchaseValue(false)
                        if(!isAlreadyPurchased()){
                            InterstitialAdUpdated.getInstance().loadInterstitialAd(this)
                        }

                        // Only a remote-config value of exactly 1 loads the large native layout.
                        // Any other value hides the ad container.
                        if (mViewModel.rcModel.splashScreen.fix_native == 1) {
                            val adContainer = binding.splashNativeAd.adContainer
                            val adShimmerLayout = binding.splashNativeAd.adShimmerLayout
                            val adFrameLayout = binding.splashNativeAd.adFrameLayout
                            loadNativeAd(
                                this,
                                adContainer,
                                adShimmerLayout,
                                adFrameLayout,
                                R.layout.large_native_ad,
                                resources.getString(R.string.splash_native),
                            )
                        } else {
                            binding.splashNativeAd.adContainer.Gone()
                        }
                    }
                }
            }
        }
    }


}

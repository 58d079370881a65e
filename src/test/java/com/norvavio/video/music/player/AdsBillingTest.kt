/*
 * Checks how ads and the purchase flag affect StoragePermActivity, SplashActivity and IapActivity
 * under Robolectric. Before each test the device is reported online, and after each test resetApp
 * clears the singletons the JVM keeps. Time moves only when a test idles the main looper, so each
 * assertion is made at a chosen point: before or after an ad load resolves, or after a splash
 * delay. The purchase flag is written through TinyDB, the same preferences wrapper the app reads.
 */
package com.norvavio.video.music.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.norvavio.video.music.player.activities.IapActivity
import com.norvavio.video.music.player.activities.SplashActivity
import com.norvavio.video.music.player.activities.StoragePermActivity
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.showAdBottomChange
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsBillingTest {
    /**
     * A getter, so each access returns the Application of the current test, since each test gets a
     * new one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetApp()

    /** Reports the device online, as isNetworkConnected reads it, so the unpaid app asks for ads. */
    @Before
    fun online() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Arguments: connected, Wi-Fi, subtype 0, available, connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED))
    }

    @Test
    fun adSlotShowsWhileLoadingAndHidesWhenNoAdComes() {
        // The test starts from the unpaid state.
        assertFalse(app.isAlreadyPurchased())
        val slot = permAdSlot()
        // Right after onCreate the slot is shown while the load runs.
        assertEquals(View.VISIBLE, slot.visibility)
        idle(Duration.ofMillis(100))
        // After 100 ms of looper time the load has ended without an ad, and the slot is hidden.
        assertEquals(View.GONE, slot.visibility)

        // No store answers, so the splash never asks for its native ad and hides its box.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.splashNativeAd).visibility)
    }

    @Test
    fun paidAppRequestsNoAdAndShortensTheSplash() {
        // Written to the same preferences file the app reads, before any activity is built.
        TinyDB(app).putBoolean(Const.KEY_IS_PURCHASED, true)
        // A paid app hides the slot at once, with no load to wait for.
        assertEquals(View.GONE, permAdSlot().visibility)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(Duration.ofSeconds(2))
        // Two seconds of looper time are enough here for the start button to appear.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btnStart).visibility)
    }

    @Test
    fun showAdsWithNoAdLoadedRunTheirOnDone() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Both remote flags on (BottomChangeInter is 1 by default), so each asks for the interstitial.
        splash.mViewModel.rcModel.splashScreen.inter = 1
        var done = false
        showAdBottomChange(splash, splash.mViewModel) { done = true }
        // No idling happened since the call, so onDone ran before showAdBottomChange returned.
        assertTrue(done)

        // Seven seconds of looper time let the splash show its start button before it is clicked.
        idle(Duration.ofSeconds(7))
        splash.findViewById<View>(R.id.btnStart).performClick()
        // nextStartedActivity gives the latest intent the splash started, here the one for
        // StoragePermActivity.
        assertEquals(StoragePermActivity::class.java.name,
            shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun iapOpensUnpaidWithNoPriceAndItsCloseButtonCloses() {
        val iap = Robolectric.buildActivity(IapActivity::class.java).setup().get()
        idle(Duration.ofSeconds(1))
        assertFalse(iap.isAlreadyPurchased())
        // No billing store answers in the test, so the price text is left empty.
        assertEquals("", iap.findViewById<TextView>(R.id.tvPrice).text.toString())
        iap.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(iap.isFinishing)
    }

    /**
     * StoragePermActivity's native-ad slot, with its remote flag on, right after onCreate and before
     * the looper delivers the load's result.
     */
    private fun permAdSlot(): View {
        // Set on the view model shared through Koin before the activity is created, so onCreate
        // reads the flag as on.
        GlobalContext.get().get<MainViewModel>().rcModel.permissionScreen.fix_native = 1
        return Robolectric.buildActivity(StoragePermActivity::class.java).create().get()
            .findViewById<View>(R.id.ad).findViewById(R.id.adContainer)
    }

    /**
     * The main looper is paused; this advances its clock by the given time and runs every task due
     * by then.
     */
    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
}

/*
 * Checks the path from the splash screen onward under Robolectric. The start button appears only
 * after the splash delay, and tapping it opens the storage permission screen or, once storage
 * permission is granted, the welcome screen, whose button opens MainActivity. StoragePermActivity
 * is also driven through a refused request, its settings route and its cancel. Each screen is
 * built on its own. An opened screen is known only from the started intent, which nextStarted
 * turns into a class name, and is then built separately when the test needs it.
 */
package com.norvavio.video.music.player

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.activities.SplashActivity
import com.norvavio.video.music.player.activities.StoragePermActivity
import com.norvavio.video.music.player.activities.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetApp()

    @Test
    fun splashShowsStartAfterItsDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val start = splash.findViewById<View>(R.id.btnStart)
        // Right after setup, the start button is hidden.
        assertEquals(View.GONE, start.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(View.VISIBLE, start.visibility)
    }

    @Test
    fun startOpensStoragePermWithoutThePermission() {
        // Without a storage grant, the start tap opens StoragePermActivity.
        assertEquals(StoragePermActivity::class.java.name, tapStart())
    }

    @Test
    fun startOpensWelcomeOnFirstRunAndItsButtonOpensMain() {
        // Granted on the shadow application before the splash is built, so the start tap skips the
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(WelcomeActivity::class.java.name, tapStart())

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btnWatch).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(welcome))
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun storagePermRefusalOffersSettingsAndCancelGoesOn() {
        val perm = Robolectric.buildActivity(StoragePermActivity::class.java).setup().get()
        val allow = perm.findViewById<TextView>(R.id.btnAllow)
        allow.performClick()
        val request = shadowOf(perm).lastRequestedPermission
        assertEquals(101, request.requestCode)
        // The system answers the request with a refusal.
        perm.onRequestPermissionsResult(101, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // After a refusal, the button and message switch to settings wording, and the next tap
        // opens app details settings instead of asking again.
        assertEquals(perm.getString(R.string.setting), allow.text.toString())
        assertEquals(perm.getString(R.string.settingMsg),
            perm.findViewById<TextView>(R.id.txtMsg).text.toString())
        allow.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            shadowOf(perm).nextStartedActivity.action)

        // Cancel goes on to the welcome screen and finishes the permission screen.
        perm.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals(WelcomeActivity::class.java.name, nextStarted(perm))
        assertTrue(perm.isFinishing)
    }

    /** Taps the splash's start button once it shows; returns the class of the screen it opens. */
    private fun tapStart(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 7 s of looper time lets the start button show before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        splash.findViewById<View>(R.id.btnStart).performClick()
        assertTrue(splash.isFinishing)
        return nextStarted(splash)
    }

    /**
     * Returns null when nothing was started, so the class name comparison fails with a plain
     * mismatch rather than an exception.
     */
    private fun nextStarted(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className
}

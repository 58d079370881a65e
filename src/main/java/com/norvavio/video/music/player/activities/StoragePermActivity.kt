/*
 * Asks for storage read and write permission, then sends the user on through goHome. onResume
 * re-checks the permission each time the screen returns, so granting it in system settings moves
 * on without a tap. After a denied request, the allow button is rebound from the runtime request
 * to opening the settings screen. A small native ad is loaded only when the permission-screen
 * config enables it.
 */
package com.norvavio.video.music.player.activities

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.databinding.ActivityStoragePermBinding
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.getIsFirstTime
import com.norvavio.video.music.player.utils.goToActivity
import com.norvavio.video.music.player.utils.goToMain
import com.norvavio.video.music.player.utils.hasStoragePerm
import com.norvavio.video.music.player.utils.openStorageSettings
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoragePermActivity : AppCompatActivity() {
    /**
     * Matched in onRequestPermissionsResult, so results from any other request code are ignored.
     */
    val PERMISSION_REQUEST_CODE by lazy {
        101
    }

    private var _binding: ActivityStoragePermBinding? = null
    private val binding get() = _binding!!

    val mViewModel: MainViewModel by viewModel()

    /**
     * Both listeners are kept as fields so the allow button can be switched from one to the other
     * after a denial.
     */
    var allowListener: View.OnClickListener? = null
    var settingListener: View.OnClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityStoragePermBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (mViewModel.rcModel.permissionScreen.fix_native == Const.adEnabled) {
            loadNativeAd(  this, binding.ad.adContainer,binding.ad.ShimmerContainerSmall,binding.ad.FrameLayoutSmall, R.layout.small_native_ad, resources.getString(R.string.app_name))
        } else {
            binding.ad.adContainer.Gone()
        }

        allowListener = View.OnClickListener{
            reqStoragePerm()
        }

        settingListener = View.OnClickListener{
            openStorageSettings()
        }

        binding.btnAllow.setOnClickListener(allowListener)
        // Cancel skips the permission and continues exactly as a grant would.
        binding.btnCancel.setOnClickListener { goHome() }

    }

    /**
     * Also runs right after the first onCreate, so a user who already has the permission leaves
     * this screen at once.
     */
    override fun onResume() {
        super.onResume()
        if (hasStoragePerm()) {
            goHome()
        }
    }

    /**
     * WelcomeActivity sets getIsFirstTime to true once its setup has run. True therefore goes
     * straight to main, and false goes to WelcomeActivity first.
     */
    fun goHome() {
        if (getIsFirstTime()){
             goToMain()
        }else{

            goToActivity(WelcomeActivity:: class.java)
        }
        finish()
    }
    private fun reqStoragePerm() {
        // Below API 23 no request is made and the allow button does nothing; on those versions the
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), PERMISSION_REQUEST_CODE
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // The outcome is re-checked with hasStoragePerm rather than by reading
                // grantResults.
                if (hasStoragePerm()) {
                   goHome()
                } else {
                   // Denied: switch the allow button to open the settings screen
                   if (!hasStoragePerm()){
                       binding.btnAllow.setOnClickListener(settingListener)
                       binding.txtMsg.text = getString(R.string.settingMsg)
                       binding.mediaaccess.text = getString(R.string.mediaaceessrequired)
                       binding.btnAllow.text = getString(R.string.setting)
                   }
                }
            }
        }
    }


}

package com.norvavio.video.music.player.billing

import androidx.appcompat.app.AppCompatActivity
import com.norvavio.video.music.player.billing.viewmodel.BillingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the screens that read the remove-ads item (SplashActivity, IapActivity).
 */
open class BaseClass : AppCompatActivity() {
    val billingViewModel: BillingViewModel by viewModel()
}

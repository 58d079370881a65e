/*
 * Runs the remove-ads purchase screen, driven by the billing view model's subscription SKU list.
 * The observer shows the price of "sku_removeads". If that SKU can no longer be bought, it records
 * the purchase in MainViewModel and returns to the main screen. Otherwise it clears the purchase
 * value. The subscribe button starts a purchase for the same SKU.
 */
package com.norvavio.video.music.player.activities

import android.os.Bundle
import com.norvavio.video.music.player.billing.BaseClass
import com.norvavio.video.music.player.databinding.ActivityIapBinding
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.goToMain
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class IapActivity : BaseClass() {
    private var _binding: ActivityIapBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    var tinyDB: TinyDB? = null
    val mViewModel: MainViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityIapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tinyDB = TinyDB(applicationContext)

        setupObserver()

        binding.ivClose.setOnClickListener {
            super.onBackPressed()
        }
        binding.tvBtnSubscribe.setOnClickListener {
            // Null until the SKU details have loaded; tapping before then does nothing.
            val skuDetails = billingViewModel.getBySkuId("sku_removeads")
            skuDetails?.apply {
                billingViewModel.makePurchase(this@IapActivity, skuDetails)
            }
        }
    }

    private fun setupObserver() {
        billingViewModel.subSkuDetailsListLiveData.observe(this) {
            it.forEach { skuList ->
                if (skuList.sku.equals("sku_removeads")) {
                    // Shown as price then currency code, for example "4.99 USD".
                    binding.tvPrice.text = "${skuList.price} ${skuList.priceCurrencyCode}"
                    // Already purchased: remember it and leave the purchase screen
                    if (skuList.canPurchase == false) {
                        mViewModel.setPurchaseValue(true)
                        goToMain()
                        finish()
                    } else {
                        mViewModel.setPurchaseValue(false)
                    }
                }
            }
        }
    }

}

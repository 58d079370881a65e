/*
 * Starts the store connection on construction; a successful setup sends two queries, one for item
 * details and one for owned purchases, which can answer in either order. Both answers, and
 * purchase updates from a billing flow, change shared state (skuDetailsList, ownedSkus) under the
 * object's lock and call publish. publish posts a fresh SkuItem list only once details are known.
 */
package com.norvavio.video.music.player.billing.repository

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.norvavio.video.music.player.billing.model.SkuItem

/**
 * Play Billing for the one in-app item, "sku_removeads". On connecting it asks the store for the
 * item's details and for the purchases the user owns, and publishes one SkuItem per item. With no
 * store the connection fails and nothing is published, so the app stays unpaid.
 */
class BillingRepository(application: Application) : PurchasesUpdatedListener,
    BillingClientStateListener {

    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val skuItems = MutableLiveData<List<SkuItem>>()
    val skuItemsLiveData: LiveData<List<SkuItem>> = skuItems

    /**
     * Empty until the details query succeeds. Purchases found earlier wait here: ownedSkus gets
     * the item, publish returns, and when details arrive the item is posted with canPurchase
     * false.
     */
    private var skuDetailsList: List<SkuDetails> = emptyList()
    /**
     * Only ever added to, so an owned item stays owned for the life of this object.
     */
    private val ownedSkus = HashSet<String>()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup queries nothing, so skuItemsLiveData never gets a value.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d("BillingRepository", "onBillingSetupFinished: ${billingResult.debugMessage}")
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf("sku_removeads"))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // On an error or a null list the details stay empty and nothing is published.
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                setSkuDetails(list)
            }
        }
        queryPurchases()
    }

    /**
     * The connection is not restarted here; any list already posted stays as it was.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("BillingRepository", "onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // OK carries new purchases from a flow. ITEM_ALREADY_OWNED re-queries so ownedSkus is
        // filled. Other codes, such as a cancel, change nothing.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> handlePurchases(purchases)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
        }
    }

    /**
     * The outcome arrives later through onPurchasesUpdated, not from this call.
     */
    fun makePurchase(activity: Activity, item: SkuItem) {
        val params = BillingFlowParams.newBuilder().setSkuDetails(item.skuDetails).build()
        billingClient.launchBillingFlow(activity, params)
    }

    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases)
            }
        }
    }

    @Synchronized
    private fun setSkuDetails(list: List<SkuDetails>) {
        skuDetailsList = list
        publish()
    }

    /**
     * Only a purchase in state PURCHASED makes its item owned; it is acknowledged if it is not yet.
     */
    @Synchronized
    private fun handlePurchases(purchases: List<Purchase>?) {
        // Pending purchases are skipped, so the item stays purchasable until an update reports it
        // as PURCHASED.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
            ownedSkus.addAll(purchase.skus)
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The result is only logged. The item counts as owned whether or not the
                // acknowledgment succeeds.
                billingClient.acknowledgePurchase(params) { result ->
                    Log.d("BillingRepository", "acknowledgePurchase: ${result.responseCode}")
                }
            }
        }
        // This runs even for a null or empty list and posts the current state again.
        publish()
    }

    /**
     * Callbacks may come on a background thread, hence postValue.
     */
    private fun publish() {
        if (skuDetailsList.isEmpty()) return
        // Example: details for sku_removeads with ownedSkus empty give one SkuItem with
        // canPurchase true; after a PURCHASED update the same item is posted with false.
        skuItems.postValue(skuDetailsList.map {
            SkuItem(it.sku, it.price, it.priceCurrencyCode, !ownedSkus.contains(it.sku), it)
        })
    }
}

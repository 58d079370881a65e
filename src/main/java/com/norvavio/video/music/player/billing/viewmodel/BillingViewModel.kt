/*
 * Gives the UI the repository's SKU list and passes purchase requests straight to the repository;
 * lookups read whatever list the repository last posted.
 */
package com.norvavio.video.music.player.billing.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norvavio.video.music.player.billing.model.SkuItem
import com.norvavio.video.music.player.billing.repository.BillingRepository

class BillingViewModel(private val repo: BillingRepository) : ViewModel() {
    /**
     * Holds the repository's own LiveData reference, so observers see each list the repository
     * posts.
     */
    val subSkuDetailsListLiveData: LiveData<List<SkuItem>> = repo.skuItemsLiveData

    /**
     * Null until the store has answered with the item's details.
     */
    fun getBySkuId(sku: String): SkuItem? {
        return subSkuDetailsListLiveData.value?.firstOrNull { it.sku == sku }
    }

    fun makePurchase(activity: Activity, item: SkuItem) {
        repo.makePurchase(activity, item)
    }
}

package com.norvavio.video.music.player.billing.model

import com.android.billingclient.api.SkuDetails

/**
 * One in-app item as the screens see it. canPurchase is false once the item is owned.
 */
data class SkuItem(
    val sku: String,
    val price: String?,
    val priceCurrencyCode: String?,
    val canPurchase: Boolean,
    val skuDetails: SkuDetails
)

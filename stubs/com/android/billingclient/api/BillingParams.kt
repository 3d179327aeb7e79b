// A stand-in for Google Play Billing's parameter and record classes (com.android.billingclient:billing
// 4.x, not served here), written from their caller AdComposeActivity.
package com.android.billingclient.api

/**
 * SkuDetails, Purchase and PurchaseHistoryRecord take their values directly here, unlike Play
 * Billing, whose constructors parse a JSON string.
 */
class SkuDetails(val sku: String)

class Purchase(val purchaseToken: String)

class PurchaseHistoryRecord(val skus: ArrayList<String>)

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = ""

        fun setSkusList(skusList: List<String>) = apply { skus = skusList.toList() }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun build() = AcknowledgePurchaseParams(purchaseToken!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

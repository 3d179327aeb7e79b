// A stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 4.x, not
// served here), written from its caller AdComposeActivity. There is no store behind it: it connects,
// offers each asked in-app product, and every purchase flow ends without a purchase (USER_CANCELED),
// so the purchase history holds only what a test records with recordPurchaseForTest.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Play's 4.x builder throws from build() unless this was called, but this stub keeps no
         * flag and never checks.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(context, listener!!)
    }

    private val appContext = context.applicationContext
    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // Every in-app sku asked for gets details, unlike Play, which returns only the products
        // set up for the app.
        val details = if (params.skuType == "inapp") params.skusList.map { SkuDetails(it) } else emptyList()
        main.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details.toMutableList()) }
    }

    /** Launches nothing: the flow ends at once as cancelled by the user. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        val records = synchronized(recorded) {
            if (skuType == "inapp") recorded[appContext].orEmpty().map { PurchaseHistoryRecord(arrayListOf(it)) } else emptyList()
        }
        main.post { listener.onPurchaseHistoryResponse(BillingResult(BillingResponseCode.OK), records.toMutableList()) }
    }

    companion object {
        /** In-app products bought, by application: recorded by tests only. */
        private val recorded = WeakHashMap<Context, MutableList<String>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * For tests only (nothing in the app calls it): records that the app of [context] bought the
         * in-app product [sku], so later purchase-history queries of that app return it.
         */
        @JvmStatic
        fun recordPurchaseForTest(context: Context, sku: String) {
            synchronized(recorded) { recorded.getOrPut(context.applicationContext) { mutableListOf() } += sku }
        }
    }
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

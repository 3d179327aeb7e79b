/*
 * Shows a Compose screen that leads to a destination intent after a rewarded ad or a purchase.
 * onCreate reads the target from the "dest_url" extra, starts the billing connection and loads the
 * rewarded ad. Load results and billing state are posted into the shared AdViewHolder, which is
 * also passed to AdInterface. Continuing stores a timeout one day ahead and relaunches the target
 * in a fresh task through proceed. Billing setup checks purchase history for "remove_ads" to set a
 * bypass preference, and fetches that SKU's details so the donate action can launch the purchase
 * flow.
 */
package lor.and.company.kompanion.core.ads

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lor.and.company.kompanion.R
import lor.and.company.kompanion.core.network.NetworkListener
import lor.and.company.kompanion.helpers.DBHelper

@AndroidEntryPoint
class AdComposeActivity: Hilt_AdComposeActivity(), PurchasesUpdatedListener, BillingClientStateListener {
    @Inject lateinit var prefs: SharedPreferences
    @Inject lateinit var networkListener: NetworkListener

    var destIntent: Intent? = null
    val viewHolder: AdViewHolder = AdViewHolder()

    /**
     * This activity is both the purchases listener set here and the state listener passed to
     * startConnection in onCreate.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Loading is asynchronous, so this stays null until onAdLoaded runs; until then the ad click
     * does nothing because of the safe call.
     */
    var ad: RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra is absent, in which case proceed does nothing.
        destIntent = intent.getParcelableExtra("dest_url")
        billingClient.startConnection(this)

        MobileAds.initialize(this)
        RewardedAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            object: RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // postValue hands the update to the main thread, so it can be called from any
                    // callback thread.
                    viewHolder.adStatus.postValue(AdViewHolder.AdStatus.FAILED)
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    viewHolder.adStatus.postValue(AdViewHolder.AdStatus.LOADED)
                    ad = rewardedAd
                    ad!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            viewHolder.hasWatchedAd.value == true
                        }
                    }
                }
            })

        setContent {
            AdInterface(
                onAdClick = {
                    ad?.show(this) {
                        // The reward callback marks the ad as watched.
                        viewHolder.hasWatchedAd.postValue(true)
                    }
                },
                onContinue = {
                    val inTwentyFourHours = System.currentTimeMillis() / 1000 + 86400
                    val entry =
                        DBHelper.SystemEntry.getStringWithDefault(
                            key = "adTimeout",
                            default = "${inTwentyFourHours}"
                        )

                    entry.value = inTwentyFourHours.toString()
                    entry.saveEntry()
                    proceed()
                },
                onDonate = {
                    viewHolder.billingParams?.let {
                        billingClient.launchBillingFlow(this, it)
                    }
                },
                viewHolder
            )
        }
    }

    fun proceed() {
        if(destIntent != null) {
            // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task after this
            // one is removed.
            finishAndRemoveTask()
            destIntent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(destIntent)
        }
    }
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Each delivered purchase is acknowledged with an empty callback; a null list is skipped.
        purchases?.forEach { purchase: Purchase ->
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {  }
        }
    }

    override fun onBillingServiceDisconnected() {
        viewHolder.billingStatus.postValue(AdViewHolder.ConnectionStatus.DISCONNECTED)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        viewHolder.billingStatus.postValue(AdViewHolder.ConnectionStatus.CONNECTED)

        // The labeled return leaves the lambda at the first record containing remove_ads, so the
        // preference is written at most once per query.
        billingClient.queryPurchaseHistoryAsync("inapp") { billingResult, historyRecord ->
            historyRecord?.forEach {
                if(it.skus.contains("remove_ads")) {
                    prefs.edit().putBoolean("donate_bypass", true).apply()
                    return@queryPurchaseHistoryAsync
                }
            }
        }

        // This details query is started right after the history query without waiting for it; the
        // two callbacks can arrive in either order.
        val skuList = mutableListOf("remove_ads")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType("inapp")

        billingClient.querySkuDetailsAsync(params.build()) {
                billingResult, skuDetailsList ->
            try {
                // Takes the first detail whose sku matches; a null or non-matching list leaves
                // billingParams unset.
                skuDetailsList?.filter { it.sku == "remove_ads" }?.getOrNull(0)?.let {
                    viewHolder.billingParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
                }
            } catch (e: Exception) {
                // Any exception while building the params is printed and shown to the user as a
                // long toast.
                e.printStackTrace()
                Toast.makeText(
                    this.applicationContext,
                    getString(R.string.billing_not_available),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}

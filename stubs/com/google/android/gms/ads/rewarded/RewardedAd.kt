// A stand-in for Google Mobile Ads' rewarded ads (com.google.android.gms:play-services-ads, not
// served here), written from its caller AdComposeActivity: RewardedAd.load reports on the main
// thread that no ad could be loaded, so no RewardedAd is ever made.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // adUnitId and request are ignored, so every load ends as no fill.
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError(3, "No ad to show.")) }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

interface RewardItem {
    val amount: Int
    val type: String
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

// A stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here),
// written from its caller AdComposeActivity: MobileAds.initialize, AdRequest.Builder, LoadAdError
// and FullScreenContentCallback. There is no ad network behind it, so no ad ever loads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Nothing to set up: there is no ad network here. */
    @JvmStatic
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** Why an ad did not load: [code] 3 is "no fill", no ad to show. */
class LoadAdError(val code: Int, val message: String)

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

package lor.and.company.kompanion.core.ads

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams

/**
 * State of the ad popup; adStatus and billingStatus stay unset until the first callback.
 */
class AdViewHolder {
    /**
     * hasWatchedAd starts false, so observers get a value at once. The two statuses do not.
     */
    val hasWatchedAd = MutableLiveData(false)
    val adStatus = MutableLiveData<AdStatus>()
    val billingStatus = MutableLiveData<ConnectionStatus>()
    var billingParams: BillingFlowParams? = null

    enum class AdStatus { LOADING, LOADED, FAILED }

    enum class ConnectionStatus { CONNECTED, DISCONNECTED }
}

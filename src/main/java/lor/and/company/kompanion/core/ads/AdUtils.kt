package lor.and.company.kompanion.core.ads

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import lor.and.company.kompanion.helpers.DBHelper

class AdUtils @Inject constructor(val context: Context) {
    @Inject
    lateinit var prefs: SharedPreferences

    /**
     * The popup is due once the "adTimeout" entry (epoch seconds, set by the popup's CONTINUE)
     * is not in the future, unless a "remove_ads" purchase set "donate_bypass".
     */
    fun shouldShowAd(): Boolean {
        // A missing or non-numeric entry reads as 0, so the popup is due at once.
        val timeout =
            DBHelper.SystemEntry.getStringWithDefault("adTimeout", "0").value?.toLongOrNull() ?: 0L
        return timeout <= System.currentTimeMillis() / 1000 && !prefs.getBoolean("donate_bypass", false)
    }
}

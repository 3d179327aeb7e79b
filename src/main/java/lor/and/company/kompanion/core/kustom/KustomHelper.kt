/*
 * Sends variables as org.kustom.action.SEND_VAR broadcasts and mirrors each name/value pair into
 * DBHelper.SyncItem records, which KustomSyncWorker later reads and resends. Each send goes out
 * twice, once per extension name, before anything is saved.
 */
package lor.and.company.kompanion.core.kustom

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import javax.inject.Inject
import lor.and.company.kompanion.helpers.DBHelper

class KustomHelper @Inject constructor(val context: Context) {

    fun sendData(key: String?, value: String?) {
        val intent = Intent(KUSTOM_ACTION)
        intent.putExtra(KUSTOM_ACTION_EXT_NAME, "Kompanion")
        intent.putExtra(KUSTOM_ACTION_VAR_NAME, key)
        intent.putExtra(KUSTOM_ACTION_VAR_VALUE, value)
        context.sendBroadcast(intent)
        // Overwrites the extension-name extra on the same intent, so the second broadcast repeats
        // the variable under "k".
        intent.putExtra(KUSTOM_ACTION_EXT_NAME, "k")
        context.sendBroadcast(intent)

        // key must not be null: the !! throws after both broadcasts have already gone out.
        DBHelper.SyncItem.getOrCreate(key!!).apply {
            this.value = value
            this.save()
        }
    }

    fun sendArray(keyArray: List<String>, valueArray: List<String>) {
        val intent = Intent(KUSTOM_ACTION)
        intent.putExtra(KUSTOM_ACTION_EXT_NAME, "kompanion")
        intent.putExtra(KUSTOM_ACTION_VAR_NAME_ARRAY, keyArray.toTypedArray())
        intent.putExtra(KUSTOM_ACTION_VAR_VALUE_ARRAY, valueArray.toTypedArray())
        context.sendBroadcast(intent)
        intent.putExtra(KUSTOM_ACTION_EXT_NAME, "k")
        context.sendBroadcast(intent)

        // Names and values pair up by index, so valueArray needs at least as many entries as
        // keyArray.
        for (item in keyArray.withIndex()) { // DB
            val index = item.index
            DBHelper.SyncItem.getOrCreate(item.value).apply {
                this.value = valueArray[index]
                this.save()
            }
        }
    }

    fun pxToKp(pixels: Int): Double {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels
        // Rescales to a 720-unit screen width: on a 1080 px wide display, 540 px gives 720 / 1080
        // * 540 = 360.
        return 720.0 / width * pixels
    }


    companion object {
        const val KUSTOM_ACTION = "org.kustom.action.SEND_VAR"
        const val KUSTOM_ACTION_EXT_NAME = "org.kustom.action.EXT_NAME"
        const val KUSTOM_ACTION_VAR_NAME = "org.kustom.action.VAR_NAME"
        const val KUSTOM_ACTION_VAR_NAME_ARRAY = "org.kustom.action.VAR_NAME_ARRAY"
        const val KUSTOM_ACTION_VAR_VALUE = "org.kustom.action.VAR_VALUE"
        const val KUSTOM_ACTION_VAR_VALUE_ARRAY = "org.kustom.action.VAR_VALUE_ARRAY"
    }
}

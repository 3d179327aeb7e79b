package lor.and.company.kompanion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_EXT_NAME
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_NAME
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_NAME_ARRAY
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_VALUE
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_VALUE_ARRAY
import lor.and.company.kompanion.helpers.DBHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.Permission

/** What the tests share: the Kustom variables sent so far, and links launched as Android resolves them. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** Each variable sent to Kustom (the copy tagged "k"), key to value, in the order sent. */
    fun sent(): Map<String, String?> {
        val out = linkedMapOf<String, String?>()
        for (i in shadowOf(app).broadcastIntents) {
            if (i.action != KUSTOM_ACTION || i.getStringExtra(KUSTOM_ACTION_EXT_NAME) != "k") continue
            i.getStringExtra(KUSTOM_ACTION_VAR_NAME)?.let { out[it] = i.getStringExtra(KUSTOM_ACTION_VAR_VALUE) }
            val values = i.getStringArrayExtra(KUSTOM_ACTION_VAR_VALUE_ARRAY)
            i.getStringArrayExtra(KUSTOM_ACTION_VAR_NAME_ARRAY)?.forEachIndexed { n, k -> out[k] = values!![n] }
        }
        return out
    }

    /** The activity that the manifest gives a VIEW intent for [link]. */
    fun resolve(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /** Opens [link] with the ad popup already dismissed (CONTINUE stores a timeout a day ahead). */
    fun open(link: String): ActivityController<Activity> {
        DBHelper.SystemEntry.getStringWithDefault("adTimeout", "0")
            .let { it.value = "${System.currentTimeMillis() / 1000 + 86400}"; it.saveEntry() }
        val intent = resolve(link)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Thrown where the app would end its process: the base activities' crash handler calls exitProcess(2). */
    class ExitCalled(val status: Int) : SecurityException("exit $status")

    /** Makes exitProcess throw [ExitCalled] instead of ending the test run. */
    fun trapExit() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
    }
}

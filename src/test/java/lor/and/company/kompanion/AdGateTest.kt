/*
 * Robolectric tests of the ad popup placed in front of deep-linked jobs. launch builds an activity
 * from an intent's component class and idles the main looper 100 ms so posted work runs. next
 * takes the intent that activity started, and timeout reads the adTimeout system entry in epoch
 * seconds. The first test walks the full cycle: the deep link opens AdComposeActivity carrying the
 * original intent, CONTINUE stores a timeout one day ahead and relaunches the job, the job then
 * opens directly, and the home header resets the timeout. The other tests cover the purchase
 * bypass and editor launches from the app list.
 */
package lor.and.company.kompanion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient
import java.time.Duration
import lor.and.company.kompanion.app.appList.AppListActivity
import lor.and.company.kompanion.app.main.MainActivity
import lor.and.company.kompanion.core.ads.AdComposeActivity
import lor.and.company.kompanion.feature.app.GlobalAppEditor
import lor.and.company.kompanion.helpers.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad popup in front of each deep-linked job (issue 3). */
@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    /**
     * The gated job in the first two tests.
     */
    private val link = "kompanion://list?name=mode&items=Day,Night&index=1"

    /** Starts [intent] as Android would (through its class and extras); lets the posted callbacks run. */
    private fun launch(intent: Intent): Activity {
        // Class.forName returns an untyped class, so it is cast to Class<Activity> for
        // buildActivity.
        @Suppress("UNCHECKED_CAST")
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // setup runs the activity through create, start and resume. idleFor then runs callbacks
        // posted with delays of up to 100 ms.
        return c.setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Each call consumes one queued intent and returns null when nothing was started.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    /**
     * With no entry, the default "0" applies. The !! and toLong make the test fail if the value is
     * null or not numeric.
     */
    private fun timeout() = DBHelper.SystemEntry.getStringWithDefault("adTimeout", "0").value!!.toLong()

    @Test
    fun popupDueUntilContinueAndAgainAfterHeaderTap() {
        val job = launch(TestSupport.resolve(link))
        val popup = next(job)!!
        // Instead of running, the job finishes itself and hands its intent to the popup under
        // dest_url.
        assertTrue(job.isFinishing)
        assertEquals(AdComposeActivity::class.java.name, popup.component!!.className)
        val dest = popup.getParcelableExtra<Intent>("dest_url")!!
        // filterEquals compares action, data, type, class and categories but not extras, so this
        // checks the target and not the extras.
        assertTrue(dest.filterEquals(TestSupport.resolve(link)))

        val ad = launch(popup)
        assertTrue(TestSupport.texts(ad).containsAll(listOf("ADS", "DONATE", "FAILED", "CONTINUE")))
        TestSupport.tap(ad, "CONTINUE")
        // now is read after the tap. For example, a tap at 1000 stores 87400, which passes for any
        // now from 1000 to 1010, so the check allows 10 s of delay.
        val now = System.currentTimeMillis() / 1000
        assertTrue(timeout() in now + 86390..now + 86400)
        val relaunch = next(ad)!!
        assertTrue(relaunch.filterEquals(dest))
        // NEW_TASK with CLEAR_TASK starts the job in a fresh task and removes the popup's task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.flags)

        // Within the day the job opens directly.
        val again = launch(relaunch)
        // Within the timeout, the job neither starts the popup nor finishes.
        assertNull(next(again))
        assertFalse(again.isFinishing)

        // The home screen's header makes the popup due again.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestSupport.tap(main, "KOMPANION"))
        // Zero puts the deadline in the past, so the following deep link is sent to the popup
        // again.
        assertEquals(0L, timeout())
        assertEquals(AdComposeActivity::class.java.name, next(launch(TestSupport.resolve(link)))!!.component!!.className)
    }

    @Test
    fun recordedPurchaseSetsDonateBypassAndSkipsPopup() {
        val prefs = TestSupport.app.getSharedPreferences("kompanion", Context.MODE_PRIVATE)
        launch(Intent(TestSupport.app, AdComposeActivity::class.java))
        // A visit without a purchase leaves the bypass flag unset.
        assertFalse(prefs.getBoolean("donate_bypass", false))

        BillingClient.recordPurchaseForTest(TestSupport.app, "remove_ads")
        launch(Intent(TestSupport.app, AdComposeActivity::class.java))
        // Opening AdComposeActivity after the purchase is what writes donate_bypass, so the popup
        // is skipped from then on.
        assertTrue(prefs.getBoolean("donate_bypass", false))
        val job = launch(TestSupport.resolve(link))
        assertNull(next(job))
        assertFalse(job.isFinishing)
    }

    @Test
    fun appListLaunchOfTheEditorSkipsPopup() {
        DBHelper.App("0").apply { name = "Clock"; packageName = "com.example.clock" }.save()
        val list = launch(Intent(TestSupport.app, AppListActivity::class.java))
        // The row text is name, UNINSTALLED (com.example.clock is not installed) and index.
        assertTrue(TestSupport.tap(list, "Clock UNINSTALLED 0"))
        // Android names this app as the caller of a launch for a result; the gate is decided in onCreate.
        val c = Robolectric.buildActivity(GlobalAppEditor::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        // Takes the editor's launch intent off the started-activity queue so it cannot be mistaken
        // for something the editor started.
        next(list)
        shadowOf(c.get()).setCallingPackage(TestSupport.app.packageName)
        // Only create is run, on the activity already set up with its calling package, because the
        // gate acts in onCreate.
        val editor = c.create().get()
        assertNull(next(editor))
        assertFalse(editor.isFinishing)
    }
}

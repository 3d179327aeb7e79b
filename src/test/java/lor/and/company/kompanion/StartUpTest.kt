/*
 * Checks what the application does as Robolectric launches it, and what the home screen opens. The
 * first test inspects the state left by start-up: a table for each SugarRecord nested in DBHelper,
 * one periodic sync job, and a queued start of the web service. The second launches MainActivity
 * from the launcher intent and taps each labelled entry. It checks that the started intent
 * resolves, then builds the target screen to show it sets up without throwing.
 */
package lor.and.company.kompanion

import android.app.Activity
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.orm.SugarRecord
import lor.and.company.kompanion.app.appList.AppListActivity
import lor.and.company.kompanion.app.iconPack.IconPackActivity
import lor.and.company.kompanion.app.main.MainActivity
import lor.and.company.kompanion.core.kustom.KustomSyncWorker
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.services.KompanionWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start-up of the app and the home screen (issue 9, jobs 1 and 2). */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val app get() = TestSupport.app

    @Test
    fun startUpCreatesTablesSchedulesSyncAndStartsWebServer() {
        // Sugar's count answers -1 when a record's table is missing.
        val records = DBHelper::class.java.declaredClasses.filter { SugarRecord::class.java.isAssignableFrom(it) }
        // Exactly ten record types; adding or removing one changes this count.
        assertEquals(10, records.size)
        // The record's simple name labels a failing count.
        records.forEach { assertEquals(it.simpleName, 0L, SugarRecord.count<Any>(it)) }

        // single() fails if the worker was enqueued under its class-name tag more than once or not
        // at all.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(KustomSyncWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
        assertEquals(15 * 60 * 1000L, work.periodicityInfo!!.repeatIntervalMillis)

        val service = shadowOf(app).nextStartedService
        assertEquals(KompanionWebServer::class.java.name, service.component!!.className)
        assertEquals("start", service.action)
    }

    @Test
    fun homeScreenOpensItsScreensAndTheInviteLink() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        for ((label, screen) in listOf("Icon packs" to IconPackActivity::class.java,
            "App shortcuts" to AppListActivity::class.java, "Debug" to DebugActivity::class.java)) {
            // tap returns false when no view or node shows the label, which fails here.
            assertTrue(TestSupport.tap(main, label))
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertNotNull(app.packageManager.resolveActivity(intent, 0))
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<Activity>, intent).setup()
        }
        TestSupport.tap(main, "JOIN SERVER")
        val web = shadowOf(main).nextStartedActivity
        // The invite button opens an https link through an implicit VIEW intent with no component,
        // so the system picks the handling app.
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https", web.data!!.scheme)
        assertEquals(null, web.component)
    }
}

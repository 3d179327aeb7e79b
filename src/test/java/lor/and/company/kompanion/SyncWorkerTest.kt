/*
 * Runs the sync worker synchronously over stored SyncItem rows and checks what it broadcasts. It
 * saves 118 valid rows and three rows that must be left out. doWork is called directly through
 * TestListenableWorkerBuilder. The broadcasts Robolectric recorded are then grouped into batches
 * by their name arrays, and the final values are read through TestSupport.sent.
 */
package lor.and.company.kompanion

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.orm.SugarRecord
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_EXT_NAME
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_NAME_ARRAY
import lor.and.company.kompanion.core.kustom.KustomSyncWorker
import lor.and.company.kompanion.helpers.DBHelper.SyncItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background sync (issue 9, job 7). */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    @Test
    fun resendsStoredValuesInBatchesOfFifty() {
        // Rows v1 to v118 carry values. The other three have a blank value, a blank name or a null
        // name, and none of them appears in the batches.
        val items = (1..118).map { SyncItem("v$it").apply { value = "$it" } } +
            SyncItem("blank").apply { value = " " } + SyncItem(" ").apply { value = "x" } + SyncItem(null).apply { value = "x" }
        SugarRecord.saveInTx(items)
        val before = System.currentTimeMillis()

        // doWork runs on the test thread, so every broadcast has been recorded when it returns.
        val result = TestListenableWorkerBuilder.from(TestSupport.app, KustomSyncWorker::class.java).build().doWork()

        // The two k.lastSynced values it sends first are stored too, so 118 + 2 go out in the batches.
        assertEquals(ListenableWorker.Result.success(androidx.work.Data.Builder()
            .putString("STATUS", "SUCCESS").putString("QTY", "120").build()), result)
        // Each batch's intent is sent twice, retagged from "kompanion" to "k": Robolectric keeps it twice.
        val batches = shadowOf(TestSupport.app).broadcastIntents.distinct()
            .filter { it.getStringExtra(KUSTOM_ACTION_EXT_NAME) == "k" }
            .mapNotNull { it.getStringArrayExtra(KUSTOM_ACTION_VAR_NAME_ARRAY)?.toList() }
        // 120 names split into batches of at most 50 gives 50, 50 and 20.
        assertEquals(listOf(50, 50, 20), batches.map { it.size })
        // Stored rows go out in insertion order, and the two time entries come last.
        assertEquals((1..118).map { "v$it" } + listOf("k.lastSynced.tf", "k.lastSynced"), batches.flatten())

        val sent = TestSupport.sent()
        assertEquals("120", sent["k.syncAmount"])
        // lastSynced is epoch milliseconds taken during the run.
        assertTrue(sent["k.lastSynced"]!!.toLong() in before..System.currentTimeMillis())
        // The formatted time is a four-digit year, then two digits each for month, day, hour,
        // minute and second, each followed by its unit letter.
        assertTrue(sent["k.lastSynced.tf"]!!.matches(Regex("\\d{4}y\\d\\dM\\d\\dd\\d\\dh\\d\\dm\\d\\ds")))
    }
}

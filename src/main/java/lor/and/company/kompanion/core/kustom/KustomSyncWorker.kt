/*
 * Periodic background job that resends every stored SyncItem with a non-blank name and value. It
 * first sends the sync time, then the rows in batches, then the row count, and reports STATUS and
 * QTY in its output Data. enqueueSelf schedules it under one fixed unique name.
 */
package lor.and.company.kompanion.core.kustom

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.orm.SugarContext
import com.orm.query.Select
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import lor.and.company.kompanion.helpers.DBHelper

class KustomSyncWorker(val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Initialises Sugar before the Select query below touches the database.
        SugarContext.init(context)

        val kustomHelper = KustomHelper(context)
        val timeInMillis = System.currentTimeMillis()

        val date = Date(timeInMillis)

        // sendData also saves these pairs as SyncItem rows, so both timestamps are among the rows
        // read below.
        kustomHelper.sendData("k.lastSynced.tf", SimpleDateFormat("yyyy'y'MM'M'dd'd'HH'h'mm'm'ss's'").format(date))
        kustomHelper.sendData("k.lastSynced", timeInMillis.toString())

        val syncData = Select.from(DBHelper.SyncItem::class.java).list().filter { !it.name.isNullOrBlank() && !it.value.isNullOrBlank() }
        // Batches of 50: 120 rows go out as 50, 50 and 20, and sendArray broadcasts each batch
        // twice.
        syncData.chunked(50).forEach {
            kustomHelper.sendArray(
                it.map { item -> item.name!! },
                it.map { item -> item.value!! }
            )
        }
        kustomHelper.sendData("k.syncAmount", syncData.size.toString())

        return Result.success(
            Data(mapOf("STATUS" to "SUCCESS", "QTY" to syncData.size.toString()))
        )
    }

    companion object {
        private const val uniqueWorkName = "lor.and.company.kompanion.workers.KustomSyncWorker"

        fun enqueueSelf(context: Context) {
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    uniqueWorkName,
                    ExistingPeriodicWorkPolicy.KEEP,
                    getOwnWorkRequest()
                )
        }

        private fun getOwnWorkRequest(): PeriodicWorkRequest {
            // Uses the shortest repeat interval and flex window that WorkManager allows.
            return PeriodicWorkRequest.Builder(
                KustomSyncWorker::class.java,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS,
                PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS,
                TimeUnit.MILLISECONDS,
            )
                .build()
        }
    }
}

/*
 * Counts how many times a named tracker fires in each calendar day and publishes the tally through
 * helper.sendData. The tracker record is loaded or created by name. Its counter is reset when the
 * stored day key differs from today's, then the increment is added. Three keys are sent (a compact
 * timestamp, the day's count and a reached flag), and the record is saved before exit().
 */
package lor.and.company.kompanion

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.DBHelper

import timber.log.Timber

class GlobalTracker : AdInterruptActivity() {
    companion object {
        val KustomDateFormatter: SimpleDateFormat =
            SimpleDateFormat("yyyy'y',MM'M',dd'd',HH'h',mm'm',ss's'")
    }

    override fun OnCreate() {
        val referenceDate: Long = System.currentTimeMillis()
        val cal: Calendar = Calendar.getInstance()
        // The pattern puts a unit letter after each field, so after the split each part already
        // ends in its letter; joining the parts gives e.g. "2024y05M15d10h30m00s", the format
        // KustomSyncWorker sends.
        val dateString: String = SimpleDateFormat("yyyy'y',MM'M',dd'd',HH'h',mm'm',ss's'").format(Date(referenceDate))
        val fields = dateString.split(",").toTypedArray()
        val timestamp =
            fields.joinToString("")
        // Day key used both to detect a new day and inside the published key names; Calendar.MONTH
        // is zero-based, so 15 May 2024 gives "2024.4.15".
        val lastUpdate: String = cal[Calendar.YEAR].toString() + "." + cal[Calendar.MONTH] + "." + cal[Calendar.DAY_OF_MONTH]
        Timber.d(lastUpdate)
        val name =
            checker.getString("name", false)
        val givenTarget = checker.getInt("target")
        var target = 0
        if (givenTarget != null) {
            target = givenTarget
        }
        val givenAmount =
            checker.getInt("append")
        var amount = 1
        if (givenAmount != null) {
            amount = givenAmount
        }
        // If name is null, !! throws here, so nothing is sent or saved.
        var track: DBHelper.TrackerItem = DBHelper.TrackerItem.getOrCreate(name!!)
        track.target = target
        // Example: stored day "2024.4.14", today "2024.4.15", append 2: the count restarts at 0
        // and then becomes 2.
        if (track.lastUpdate != lastUpdate) {
            track.current = 0
        }
        track.lastUpdate = lastUpdate
        track.current = track.current!! + amount
        Timber.d((track.current!!).toString())
        Timber.d("track.$name.$lastUpdate")
        helper.sendData("track.$name.timestamp", timestamp)
        helper.sendData("track.$name.$lastUpdate", (track.current!!).toString())
        // Reached is "1" once current is at least target; with no target given, target is 0, so
        // any count gives "1".
        helper.sendData(
            "track.$name.$lastUpdate.reached",
            if ((track.target!!) <= (track.current!!)) "1" else "0"
        )
        track.save()
        exit()
    }
}

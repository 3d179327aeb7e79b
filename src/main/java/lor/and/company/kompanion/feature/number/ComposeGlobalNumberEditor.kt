/*
 * Edits one stored integer entry whose id is the "name" string from checker, starting from the
 * saved value, then the "val" int, then 0. Applying parses, saves and sends the value, then closes
 * the task; cancelling closes it without saving.
 */
package lor.and.company.kompanion.feature.number

import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.compose.theme.KompanionTheme
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.DBHelper
import org.apache.commons.lang3.math.NumberUtils
import timber.log.Timber

class ComposeGlobalNumberEditor : AdInterruptActivity() {

    override fun OnCreate() {
        // The !! throws if checker yields no "name" string, so the editor never opens without an
        // entry id.
        val id = checker.getString("name", false)!!
        val entry = DBHelper.IntegerEntry.getOrCreate(id)
        Timber.d(entry.value.toString())
        val initialValue = entry.value ?: checker.getInt("val", true, true) ?: 0
        val title = checker.getString("title", true)
        val description = checker.getString("desc", true)

        setContent {
            KompanionTheme {
                Box(
                    modifier = Modifier
                        .padding(32.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    NumberEditorBase(
                        title,
                        description,
                        initialValue,
                        { result ->
                            entry.value = NumberUtils.toDouble(result).toInt()
                            entry.save()
                            // Sent after save under "num.<id>", so the receiver gets the stored,
                            // already-truncated value.
                            helper.sendData("num.$id", entry.value.toString())
                            Toast.makeText(this@ComposeGlobalNumberEditor, "Applied!", Toast.LENGTH_SHORT)
                                .show()
                            // Closes only after the toast is queued.
                            finishAndRemoveTask()
                        },
                        remember(this@ComposeGlobalNumberEditor) { { finishAndRemoveTask() } }
                    )
                }
            }
        }
    }
}

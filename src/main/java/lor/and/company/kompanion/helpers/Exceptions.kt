/*
 * Reports a failure by printing its stack trace, then opening ErrorActivity in a new, cleared task
 * with the throwable and the stored uri as extras.
 */
package lor.and.company.kompanion.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.Serializable
import javax.inject.Inject
import lor.and.company.kompanion.ErrorActivity

open class Exceptions @Inject constructor(var context: Context, val uri: Uri?) {
    fun raise(e: Throwable) {
        e.printStackTrace()
        val bundle = Bundle()
        bundle.putSerializable("exception", e as Serializable)
        // A null uri is stored as the string "null".
        bundle.putString("link", uri.toString())
        val intent = Intent(context, ErrorActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtras(bundle)
        (context as Activity).finishAndRemoveTask()
        this.context.startActivity(intent)
    }
}

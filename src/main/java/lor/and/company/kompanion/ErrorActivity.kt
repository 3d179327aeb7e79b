/*
 * Shows a crash screen from a Throwable and a link passed as intent extras. When ErrorView's
 * callback runs, it writes a text report into the cache logs folder and opens a share chooser for
 * it. Messages thrown from the helpers package are split by a regex into a name and a text. Other
 * exceptions use their class name and localized message. Any back press or pause finishes the
 * activity and removes its task.
 */
package lor.and.company.kompanion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileWriter
import java.time.LocalDateTime
import timber.log.Timber

class ErrorActivity : AppCompatActivity() {
    lateinit var bundle: Bundle
    /**
     * Must match the whole message: for "x lor.and.company.kompanion.helpers.Foo: bad", group 1 is
     * "Foo" and group 2 is "bad". Since . skips line breaks, multi-line messages fall back to the
     * class name.
     */
    val helperExceptionRegex = ".*?lor\\.and\\.company\\.kompanion\\.helpers\\.(.*?): (.*)".toRegex()
    val context: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras the screen stays empty and bundle is never set.
        if (intent.extras == null) return
        bundle = intent.extras!!
        val exception = bundle.getSerializable("exception") as Throwable?
        Timber.d(exception)
        // A missing exception extra throws here.
        Timber.d(exception!!.message.toString())

        val (exceptionName, exceptionMessage) = if (helperExceptionRegex.matches(exception.message.toString())) {
            // The first group value is the whole match and is dropped.
            val (_, name, message) = helperExceptionRegex.find(exception.message.toString())!!.groupValues
            name to message
        } else {
            exception.javaClass.simpleName to (exception.localizedMessage ?: "N/A")
        }

        val link = bundle.getString("link") ?: "No link found"
        val errorViewModel = ErrorViewModel(exceptionName, exceptionMessage, link)

        setContent {
            ErrorView(errorViewModel) {
                var debugMessage = buildString {
                    this.append("Kompanion Info").appendLine()
                    this.append("Version Code: ${BuildConfig.VERSION_CODE}").appendLine()
                    this.append("Version Name: ${BuildConfig.VERSION_NAME}").appendLine()
                    this.append("Feature Link: ${bundle.getString("link") ?: "No link found"}").appendLine()
                    this.appendLine()
                    this.append("Crash Log:").appendLine()
                    this.append(exception.stackTraceToString()).appendLine()
                }

                Timber.d(debugMessage)

                // Serialise message to txt file
                val currentTime = LocalDateTime.now().toString()
                val shareIntent: Intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                }

                val crashLogsFolder = File(context.cacheDir, "logs").apply { mkdirs() }
                val crashLogsFile = File(crashLogsFolder, "KCrash_$currentTime.txt")

                Timber.d(File(context.cacheDir.absolutePath + "/logs").absolutePath)
                Timber.d("onCreate: ${crashLogsFile.absolutePath}")
                Timber.d(crashLogsFile.canWrite().toString())
                // FileWriter replaces any file with this name, and the time-stamped name keeps
                // each report separate.
                val crashLogsWriter = FileWriter(crashLogsFile)
                crashLogsWriter.apply {
                    write(debugMessage)
                    close()
                }

                shareIntent.apply {
                    this.type = "text/plain"
                    this.putExtra(Intent.EXTRA_STREAM, getFileUri(context, crashLogsFile))
                }

                startActivity(
                    Intent.createChooser(shareIntent, "Share File")
                )
            }
        }
    }

    /**
     * Resolves the file under the FileProvider registered with the kompanion authority; a file
     * outside its configured paths makes the call throw.
     */
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(
            context,
            "kompanion",
            file
        )

    override fun onBackPressed() {
        super.onBackPressed()
        finishAndRemoveTask()
    }

    /**
     * Runs on any pause, including the one when the share chooser opens.
     */
    override fun onPause() {
        super.onPause()
        finishAndRemoveTask()
    }
}

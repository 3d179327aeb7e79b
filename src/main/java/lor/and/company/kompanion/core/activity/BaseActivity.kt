/*
 * Gives subclasses lazily resolved views of the launching intent's data URI and a crash handler.
 * onCreate installs a process-wide uncaught-exception handler that closes the task, logs the
 * trace, reports it through Exceptions built from the URI, and exits with status 2. It then hands
 * control to the subclass's OnCreate.
 */
package lor.and.company.kompanion.core.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import lor.and.company.kompanion.core.kustom.KustomHelper
import lor.and.company.kompanion.helpers.Exceptions
import lor.and.company.kompanion.helpers.LaunchedIncorrectly
import lor.and.company.kompanion.helpers.ParameterUtils
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var helper: KustomHelper

    val checker by lazy { ParameterUtils(intent.data!!) }
    /**
     * Missing intent data throws LaunchedIncorrectly on first access, while checker fails with a
     * NullPointerException from the non-null assertion instead.
     */
    val uri by lazy { intent.data ?: throw LaunchedIncorrectly() }
    val context: Context by lazy { this }
    val isFromKompanion by lazy { callingPackage == "lor.and.company.kompanion" }
    val errorHandler by lazy { Exceptions(context, uri) }
    private val TAG = "AdInterruptActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            finishAndRemoveTask()
            Timber.d(e.stackTraceToString())
            errorHandler.raise(e)
            exitProcess(2)
        }
        OnCreate()
    }

    fun exit() {
        finishAndRemoveTask()
    }

    abstract fun OnCreate()
}

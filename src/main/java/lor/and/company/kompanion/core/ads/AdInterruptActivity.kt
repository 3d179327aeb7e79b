/*
 * Base for link-handling activities: once super.onCreate has injected helper and adCheck, onCreate
 * installs a process-wide crash handler, then either diverts the intent to the ad popup or hands
 * control to the subclass's OnCreate. The intent-derived properties are lazy, so each is read only
 * when first touched.
 */
package lor.and.company.kompanion.core.ads

import android.content.Context
import android.content.Intent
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
abstract class AdInterruptActivity : Hilt_AdInterruptActivity() {

    @Inject
    lateinit var helper: KustomHelper

    @Inject
    lateinit var adCheck: AdUtils

    val checker by lazy { ParameterUtils(intent.data!!) }
    val uri by lazy { intent.data ?: throw LaunchedIncorrectly() }
    val context: Context by lazy { this }
    /**
     * callingPackage is null when the starter did not ask for a result, and then this check is
     * false.
     */
    val isFromKompanion by lazy { callingPackage == "lor.and.company.kompanion" }
    val errorHandler by lazy { Exceptions(context, uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate fires the Hilt base's context-available listener, so helper and adCheck
        // are injected only after this call.
        super.onCreate(savedInstanceState)
        // Every uncaught exception on any thread closes the task, logs, reports through
        // errorHandler and ends the process with status 2.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            finishAndRemoveTask()
            Timber.d(e.stackTraceToString())
            errorHandler.raise(e)
            exitProcess(2)
        }
        // Links from outside the app pass the ad popup first; it relaunches this intent.
        if (adCheck.shouldShowAd() && !isFromKompanion) {
            Timber.d("Ad due, showing the popup before ${intent.data}")
            // The whole launch intent goes along as dest_url; finish and return keep OnCreate from
            // running.
            startActivity(Intent(this, AdComposeActivity::class.java).putExtra("dest_url", intent))
            finish()
            return
        }
        OnCreate()
    }

    fun exit() {
        finishAndRemoveTask()
    }

    /**
     * Subclass entry point, reached once no ad is due or the caller is this app.
     */
    abstract fun OnCreate()
}

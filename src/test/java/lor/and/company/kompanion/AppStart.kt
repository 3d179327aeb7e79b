package lor.and.company.kompanion

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.core.view.drawToBitmap
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.util.ReflectionHelpers

/**
 * The start (issue 2, point 6): Robolectric plays the phone. Not a test; the README's start command runs it:
 * `-Dlink=URI` (else the launcher), `-Dtap='A,B'`, `-Dtype=TEXT`, `-Dpick=FILE`, `-Ddeny`, `-Dsync`, `-Dwait=SECONDS`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app = TestSupport.app
    /** The task's activities, each with the request that started it and the activity that asked. */
    private class Shown(val c: ActivityController<Activity>, val req: IntentForResult?, val caller: Activity?)
    private val stack = ArrayList<Shown>()
    private val shown get() = stack.lastOrNull()?.c?.get()
    private val services = ArrayList<Any>()
    private var steps = 0
    private var sent = mapOf<String, String?>()
    private var toasts = 0
    private var typing = System.getProperty("type")

    @Test
    fun start() {
        TestSupport.trapExit()
        // The phone's package manager has each installed app's icon.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.applicationInfo.loadIcon(app.packageManager))
        run()
    }

    private fun run() {
        File("target").listFiles { f -> f.name.matches(Regex("start-\\d+\\.png")) }?.forEach { it.delete() }
        val link = System.getProperty("link")
        val intent = if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link))
        else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        step("launch ${link ?: "launcher"}") { open(IntentForResult(intent, -1)) }
        for (label in System.getProperty("tap", "").split(',').filter { it.isNotBlank() }) {
            type()
            step("tap $label") { if (shown?.let { TestSupport.tap(it, label) } != true) println("  nothing shows '$label'") }
        }
        type()
        if (System.getProperty("sync") != null) step("sync") { sync() }
        System.getProperty("wait")?.let { s ->
            val end = System.currentTimeMillis() + s.toLong() * 1000
            step("wait $s s (web server on port 2222)") { while (System.currentTimeMillis() < end) settle() }
        }
    }

    /** Types -Dtype into the first shown activity that has a text field. */
    private fun type() {
        val a = shown ?: return
        if (typing != null && TestSupport.type(a, typing!!)) step("type $typing") { typing = null }
    }

    /** Runs [action], then lets the app go on until it waits for the user; an escaping exception goes to the handler. */
    private fun step(name: String, action: () -> Unit) {
        println("== ${++steps} $name")
        var act = action
        for (n in 0..2) try { act(); settle(); break } catch (e: Throwable) { crash(e); act = {} }
        report()
    }

    private fun crash(e: Throwable) {
        println("  uncaught: $e")
        val t = Thread.currentThread()
        // An exit inside the app's code (its handler called from a coroutine, say) has ended the process already.
        try { if (generateSequence(e) { it.cause }.none { it is TestSupport.ExitCalled }) t.uncaughtExceptionHandler!!.uncaughtException(t, e) }
        catch (x: Throwable) { if (x !is TestSupport.ExitCalled) println("  handler threw: $x") }
        println("  process ended")
        stack.clear()
    }

    /** Runs what the app does until it waits for the user: the main loop (its clock going on as a phone's does) and what it starts. */
    private fun settle() {
        var quiet = 0
        while (quiet < 2) {
            TestSupport.idle()
            val service = shadowOf(app).nextStartedService
            val top = stack.lastOrNull()
            val next = shadowOf(app).peekNextStartedActivityForResult()
            when {
                service != null -> startService(service)
                top != null && top.c.get().isFinishing -> finish(stack.removeLast())
                next != null -> open(shadowOf(app).nextStartedActivityForResult)
                else -> { quiet++; Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); continue }
            }
            quiet = 0
        }
    }

    private fun startService(i: Intent) {
        println("  service ${i.component?.className} ${i.action}")
        @Suppress("UNCHECKED_CAST")
        services += Robolectric.buildService(Class.forName(i.component!!.className) as Class<Service>, i).create().startCommand(0, services.size + 1)
    }

    /** Launches an intent the app's manifest resolves, as Android would; any other goes outside the app. */
    private fun open(r: IntentForResult) {
        val info = if (r.intent.component != null) null else app.packageManager.resolveActivity(r.intent, 0)?.activityInfo
        val target = r.intent.component ?: info?.let { ComponentName(it.packageName, it.name) }
        if (target?.packageName != app.packageName) return outside(r)
        if (r.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) stack.removeLast().c.close()
        val caller = shown?.also { stack.last().c.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val c = Robolectric.buildActivity(Class.forName(target.className) as Class<Activity>, Intent(r.intent).setComponent(target))
        // Android tells an activity started for a result who asked.
        if (r.requestCode >= 0 && caller != null) shadowOf(c.get()).setCallingPackage(caller.packageName)
        stack += Shown(c, r, caller)
        c.setup()
    }

    /** Ends a finished activity; the one below comes back, with the result if it asked for one. */
    private fun finish(f: Shown) {
        // The result is the one set when it finished: what its onStop sets after that no longer goes back.
        val (code, data) = shadowOf(f.c.get()).let { it.resultCode to it.resultIntent }
        val name = mapOf(Activity.RESULT_OK to "OK", Activity.RESULT_CANCELED to "CANCELED")[code] ?: code
        println("  finished ${f.c.get().javaClass.simpleName}: result $name ${data ?: ""}")
        f.c.close()
        val below = stack.lastOrNull() ?: return
        below.c.restart()
        if (f.req!!.requestCode >= 0 && f.caller === below.c.get()) shadowOf(below.c.get()).receiveResult(f.req.intent, code, data)
        below.c.resume()
    }

    private fun outside(r: IntentForResult) {
        val inner = r.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        if (r.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return answer(r)
        println("  outside the app: ${r.intent}${inner?.let { " for $it" } ?: ""}")
        val pick = System.getProperty("pick")
        if ((inner ?: r.intent).action != Intent.ACTION_GET_CONTENT || pick == null || r.requestCode < 0) return
        // A picker app hands back its own readable copy of the chosen file.
        val copy = File.createTempFile("picked", File(pick).name).also { File(pick).copyTo(it, true) }
        println("  picked ${Uri.fromFile(copy)}")
        shadowOf(shown!!).receiveResult(r.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(copy)))
    }

    /** The permission dialog, answered as a user tapping Allow (Deny with -Ddeny). */
    private fun answer(r: IntentForResult) {
        val names = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val allow = System.getProperty("deny") == null
        println("  permission ${names.joinToString()}: ${if (allow) "allowed" else "denied"}")
        if (allow) shadowOf(app).grantPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(shown!!).receiveResult(r.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    /** Runs each work the app scheduled once, as WorkManager does when it comes due. */
    private fun sync() {
        for (w in WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            val cls = w.tags.firstNotNullOf { runCatching { Class.forName(it).asSubclass(ListenableWorker::class.java) }.getOrNull() }
            val worker = TestListenableWorkerBuilder.from(app, cls).setId(w.id).setTags(w.tags.toList()).build()
            println("  ran ${cls.name}: ${worker.startWork().get()}")
        }
    }

    private fun report() {
        val now = TestSupport.sent()
        now.filter { (k, v) -> k !in sent || sent[k] != v }.forEach { (k, v) -> println("  sent $k = $v") }
        sent = now
        val shownToasts = shadowOf(app).shownToasts
        shownToasts.drop(toasts).forEach { println("  toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }
        toasts = shownToasts.size
        val a = shown ?: return println("  no activity shown")
        println("  shown: ${a.javaClass.name}")
        val png = File("target/start-$steps.png")
        try { png.outputStream().use { a.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }; println("  screenshot: $png") }
        catch (e: Exception) { println("  no screenshot: $e") }
        println("  texts: ${TestSupport.texts(a).filter { it.isNotBlank() }.joinToString(" | ")}")
    }
}

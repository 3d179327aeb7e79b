package lor.and.company.kompanion

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers

/**
 * The start (issue 2, point 6; issue 12): Robolectric plays the phone. Not a test; the README's start command runs it:
 * `-Dlink=URI` (else the launcher), `-Dtap='A,@X:Y,@X1:Y1>X2:Y2,=TEXT,<'`, `-Dtype=TEXT`, `-Dpick=FILE`, `-Ddeny`,
 * `-Dsync`, `-Dwait=SECONDS`, `-Dapps='PKG:LABEL,…'`, `-Dpacks='PKG:LABEL,…'`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: Robolectric's own 320x470 cuts the icon pack adder's buttons off
class AppStart {
    private val app = TestSupport.app
    /** The task's activities, each with the request that started it and the activity that asked. */
    private class Shown(val c: ActivityController<Activity>, val req: IntentForResult?, val caller: Activity?)
    /**
     * This is in task order, and the last entry is the activity on screen.
     */
    private val stack = ArrayList<Shown>()
    private val shown get() = stack.lastOrNull()?.c?.get()
    /**
     * The topmost window shown: a dialog or an open list above the activity, else the activity's own. A text
     * field's cursor handles (android.widget.Editor's views) and selection toolbar are not counted.
     */
    private val window: View? get() {
        /**
         * Windows added after this activity's decor lie above it; those of activities below are
         * skipped.
         */
        val decor = shown?.window?.decorView ?: return null
        val all = WindowManagerGlobal.getInstance().windowViews
        return all.drop(all.indexOf(decor) + 1).lastOrNull { w -> w.isShown &&
            (w.layoutParams as WindowManager.LayoutParams).type != WindowManager.LayoutParams.TYPE_APPLICATION_ABOVE_SUB_PANEL &&
            TestSupport.views(w).none { it.javaClass.name.startsWith("android.widget.Editor$") } } ?: decor
    }
    private val services = ArrayList<Any>()
    private var steps = 0
    private var sent = mapOf<String, String?>()
    private var toasts = 0
    /**
     * This is cleared once typed, so -Dtype is entered only once.
     */
    private var typing = System.getProperty("type")

    @Test
    fun start() {
        TestSupport.trapExit()
        // The phone's package manager has each installed app's icon.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.applicationInfo.loadIcon(app.packageManager))
        // -Dapps and -Dpacks: the phone's other apps, each icon a plain colour of its own; a pack has an icon for every app.
        val colours = listOf(0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA, 0xFF00ACC1, 0xFFFB8C00, 0xFF6D4C41).map { it.toInt() }
        // Each entry is "PKG:LABEL", split at the first ':' only, so a label may hold colons. An
        // entry with no ':' fails the destructuring below.
        val (apps, packs) = listOf("apps", "packs").map { p -> System.getProperty(p, "").split(',').filter { it.isNotBlank() }.map { it.split(':', limit = 2) } }
        (apps + packs).forEachIndexed { i, (pkg, label) ->
            val colour = colours[i % colours.size]
            // The first apps.size entries are apps and the rest packs; colours repeat every 8.
            // Each pack has a 48 px icon for every -Dapps package.
            if (i < apps.size) Installs.app(pkg, label, 48, color = colour) else Installs.pack(pkg, label, apps.associate { it[0] to 48 }, colour)
            // The mask drops alpha for printing: 0xFFE53935 prints #E53935.
            println("installed ${if (i < apps.size) "app" else "icon pack"} $pkg ($label), icons #%06X".format(colour and 0xFFFFFF))
        }
        run()
    }

    private fun run() {
        // Old screenshots are removed so the files in target are only this run's.
        File("target").listFiles { f -> f.name.matches(Regex("start-\\d+\\.png")) }?.forEach { it.delete() }
        val link = System.getProperty("link")
        val intent = if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link))
        else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Request code -1 means the launch is not for a result.
        step("launch ${link ?: "launcher"}") { open(IntentForResult(intent, -1)) }
        for (s in System.getProperty("tap", "").split(',').filter { it.isNotBlank() }) {
            // -Dtype is typed as soon as any window shows a text field, before the next tap.
            type()
            // The first character picks the kind. Anything not '@', '=' or '<' is a tap on the
            // text it names.
            step(mapOf('@' to "touch ", '=' to "type ", '<' to "back").get(s[0])?.plus(s.drop(1)) ?: "tap $s") {
                val w = window ?: return@step println("  no window")
                when (s[0]) {
                    '<' -> for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
                    '=' -> if (!TestSupport.type(w, s.drop(1))) println("  no text field")
                    '@' -> touch(w, s.drop(1).split('>').map { p -> p.split(':').let { it[0].toFloat() to it[1].toFloat() } })
                    else -> find(w, s)?.let { touch(w, listOf(it)) } ?: println("  nothing on screen shows '$s'")
                }
            }
        }
        type()
        if (System.getProperty("sync") != null) step("sync") { sync() }
        System.getProperty("wait")?.let { s ->
            val end = System.currentTimeMillis() + s.toLong() * 1000
            // Real time bounds the wait while settle keeps the app running.
            step("wait $s s (web server on port 2222)") { while (System.currentTimeMillis() < end) settle() }
        }
    }

    /** Types -Dtype into the first window shown that has a text field. */
    private fun type() {
        val w = window ?: return
        if (typing != null && TestSupport.type(w, typing!!)) step("type $typing") { typing = null }
    }

    /** The middle of the view or Compose node in window [w] whose text or content description is [label]. */
    private fun find(w: View, label: String): Pair<Float, Float>? {
        val says = { t: Any? -> t?.toString().equals(label, true) }
        // Compose nodes are searched before views; the first match wins, ignoring case.
        TestSupport.nodes(w).firstOrNull { n -> listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription)
            .any { says(n.config.getOrNull(it)?.joinToString(" ")) } }?.let { return it.boundsInWindow.center.run { x to y } }
        // getGlobalVisibleRect is false for a view clipped entirely off screen.
        val v = TestSupport.views(w).firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) && (says((it as? TextView)?.text) || says(it.contentDescription)) }
            ?: return null
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // This is the centre in window coordinates, the same space as the Compose bounds above.
        return at[0] + v.width / 2f to at[1] + v.height / 2f
    }

    /** A finger on window [w]: down at the first point, up there (a tap) or after small moves to the next (a drag). */
    private fun touch(w: View, points: List<Pair<Float, Float>>) {
        // Each segment gets 10 moves: (0,0) to (100,0) passes 10, 20 … 100. A single point gives
        // [p, p], so DOWN then UP.
        val path = listOf(points.first()) + points.zipWithNext().flatMap { (a, b) ->
            (1..10).map { a.first + (b.first - a.first) * it / 10 to a.second + (b.second - a.second) * it / 10 } } + listOf(points.last())
        val down = SystemClock.uptimeMillis()
        path.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; path.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            w.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
            // 30 ms of phone time between events makes a tap last 60 ms, short of Android's
            // long-press timeout.
            pass(30)
        }
    }

    /** Runs [action], then lets the app go on until it waits for the user; an escaping exception goes to the handler. */
    private fun step(name: String, action: () -> Unit) {
        println("== ${++steps} $name")
        var act = action
        // There are at most three attempts. After a crash the action becomes empty, so a retry
        // only settles what remains and never repeats the action.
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
        // The process has ended, so no activity is left to show.
        stack.clear()
    }

    /**
     * Runs what the app does until it waits for the user: the main loop (its clock going on as a phone's does),
     * what it starts, and work off the main thread (an icon loading) until the screen stays the same (at most ~12 s).
     */
    private fun settle() {
        var quiet = 0
        var seen: Bitmap? = null
        for (round in 0 until 40) {
            // Two idle rounds in a row with the same screenshot end the wait.
            if (quiet == 2) return
            pass(20)
            val service = shadowOf(app).nextStartedService
            val top = stack.lastOrNull()
            val next = shadowOf(app).peekNextStartedActivityForResult()
            // Services go first, then a finishing top activity, then new launches. The screen is
            // compared only when none is pending.
            when {
                service != null -> startService(service)
                top != null && top.c.get().isFinishing -> finish(stack.removeLast())
                next != null -> open(shadowOf(app).nextStartedActivityForResult)
                else -> {
                    // The real sleep lets background threads run; the pass then lets the main loop
                    // take their results.
                    Thread.sleep(150); pass(150)
                    val now = runCatching { window?.drawToBitmap() }.getOrNull()
                    // A null screenshot (no window, or drawing failed) counts as unchanged.
                    quiet = if (now == null || seen?.sameAs(now) == true) quiet + 1 else 0
                    seen = now
                    continue
                }
            }
            quiet = 0
        }
    }

    /**
     * Lets [ms] of the phone's time go by: each main-loop task runs when due and takes a millisecond, so an
     * animation that posts itself again (the icon pack list's drop) comes to its end, as on a phone.
     */
    private fun pass(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() < end) {
            // 0 means nothing is queued.
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next >= end) break
            // The clock jumps to the task's due time, then adds 1 ms per task, so a task reposting
            // itself with no delay still moves time to end.
            ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(next - SystemClock.uptimeMillis(), 0)))
            looper.runOneTask()
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        }
        // The clock lands exactly on end even when the loop broke early.
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(end - SystemClock.uptimeMillis(), 0)))
    }

    private fun startService(i: Intent) {
        println("  service ${i.component?.className} ${i.action}")
        @Suppress("UNCHECKED_CAST")
        services += Robolectric.buildService(Class.forName(i.component!!.className) as Class<Service>, i).create().startCommand(0, services.size + 1)
    }

    /** Launches an intent the app's manifest resolves, as Android would; any other goes outside the app. */
    private fun open(r: IntentForResult) {
        // An explicit component skips resolution.
        val info = if (r.intent.component != null) null else app.packageManager.resolveActivity(r.intent, 0)?.activityInfo
        val target = r.intent.component ?: info?.let { ComponentName(it.packageName, it.name) }
        // A null target, meaning nothing resolved, also goes outside.
        if (target?.packageName != app.packageName) return outside(r)
        // CLEAR_TASK closes every activity before the new one opens.
        if (r.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) stack.removeLast().c.close()
        // The caller is paused and stopped before the new activity is created.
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
        // Result codes other than OK and CANCELED print as numbers.
        val name = mapOf(Activity.RESULT_OK to "OK", Activity.RESULT_CANCELED to "CANCELED")[code] ?: code
        println("  finished ${f.c.get().javaClass.simpleName}: result $name ${data ?: ""}")
        f.c.close()
        val below = stack.lastOrNull() ?: return
        // restart, result, then resume: the result arrives before onResume, as on Android.
        below.c.restart()
        // The result goes back only for a launch made for a result, and only to the activity that
        // asked.
        if (f.req!!.requestCode >= 0 && f.caller === below.c.get()) shadowOf(below.c.get()).receiveResult(f.req.intent, code, data)
        below.c.resume()
    }

    private fun outside(r: IntentForResult) {
        // A chooser wraps the real request in EXTRA_INTENT.
        val inner = r.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        if (r.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return answer(r)
        println("  outside the app: ${r.intent}${inner?.let { " for $it" } ?: ""}")
        val pick = System.getProperty("pick")
        // Only a GET_CONTENT launch for a result with -Dpick gets an answer; anything else gets
        // none.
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
        // Results are in the same order as names.
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(shown!!).receiveResult(r.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    /** Runs each work the app scheduled once, as WorkManager does when it comes due. */
    private fun sync() {
        for (w in WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            // The first tag naming a ListenableWorker subclass gives the class; firstNotNullOf
            // throws when no tag does.
            val cls = w.tags.firstNotNullOf { runCatching { Class.forName(it).asSubclass(ListenableWorker::class.java) }.getOrNull() }
            val worker = TestListenableWorkerBuilder.from(app, cls).setId(w.id).setTags(w.tags.toList()).build()
            println("  ran ${cls.name}: ${worker.startWork().get()}")
        }
    }

    private fun report() {
        val now = TestSupport.sent()
        // Only new or changed values are printed; a removed key prints nothing.
        now.filter { (k, v) -> k !in sent || sent[k] != v }.forEach { (k, v) -> println("  sent $k = $v") }
        sent = now
        val shownToasts = shadowOf(app).shownToasts
        // Counting the toasts already printed shows each toast once.
        shownToasts.drop(toasts).forEach { println("  toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }
        toasts = shownToasts.size
        val a = shown ?: return println("  no activity shown")
        val w = window!!
        println("  shown: ${a.javaClass.name}")
        // A TYPE_APPLICATION window is a dialog; any other type above the activity is a popup
        // list.
        if (w !== a.window.decorView) println("  above it: a ${if ((w.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION) "dialog" else "popup list"}")
        val png = File("target/start-$steps.png")
        try { png.outputStream().use { w.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }; println("  screenshot: $png") }
        catch (e: Exception) { println("  no screenshot: $e") }
        println("  texts: ${TestSupport.texts(w).filter { it.isNotBlank() }.joinToString(" | ")}")
    }
}

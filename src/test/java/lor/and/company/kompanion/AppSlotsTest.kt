package lor.and.company.kompanion

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import lor.and.company.kompanion.app.main.MainActivity
import lor.and.company.kompanion.feature.app.GlobalAppEditor
import lor.and.company.kompanion.helpers.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.coroutines.ContinuationInterceptor

/** Apps and icon packs installed through Robolectric's package manager, as the platform would install them. */
object Installs {
    /**
     * These are getters, not stored values. The object outlives a test, so each use reads the
     * current TestSupport.app.
     */
    private val app get() = TestSupport.app
    private val pm get() = shadowOf(app.packageManager)
    private val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }

    /** App [pkg] with activity [pkg].Main for [filter] and a [size] px launcher icon of [color]. */
    fun app(pkg: String, label: String, size: Int = 30, filter: IntentFilter = launcher, color: Int = 0) {
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        // Activity plus filter make pkg.Main answer launcher queries, or theme queries for a pack.
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, filter)
        // The icon's pixel size is what iconSize later reads back, which tells apart whose icon
        // got saved.
        pm.setApplicationIcon(pkg, BitmapDrawable(app.resources, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }))
        // Kompanion is a launcher app too; its manifest icon.
        pm.setApplicationIcon(app.packageName, app.getDrawable(R.drawable.kompanionlogo))
    }

    /**
     * Icon pack [pkg]: a com.novalauncher.THEME activity, and an APK made by aapt whose res/xml/appfilter.xml
     * holds the [filter] lines, then maps each app's launcher activity to a PNG of the given size (and the
     * pack's [color]); the package manager serves it as the pack's resources.
     */
    @Suppress("DEPRECATION")
    fun pack(pkg: String, label: String, icons: Map<String, Int>, color: Int = 0, filter: String = "") {
        val dir = File(app.cacheDir, pkg)
        File(dir, "res/drawable").mkdirs()
        File(dir, "res/xml").mkdirs()
        File(dir, "AndroidManifest.xml").writeText("<manifest package=\"$pkg\"/>")
        val items = icons.entries.joinToString("") { (target, size) ->
            val name = target.replace('.', '_')
            // Every pixel gets the pack's colour.
            val png = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB).apply { setRGB(0, 0, size, size, IntArray(size * size) { color }, 0, size) }
            ImageIO.write(png, "png", File(dir, "res/drawable/$name.png"))
            "<item component=\"ComponentInfo{$target/$target.Main}\" drawable=\"$name\"/>"
        }
        // The raw lines in filter go before the generated items.
        File(dir, "res/xml/appfilter.xml").writeText("<resources>$filter$items</resources>")
        // aapt must be on the PATH; a nonzero exit fails the test at the next line.
        val aapt = ProcessBuilder("aapt", "package", "-M", "$dir/AndroidManifest.xml", "-S", "$dir/res", "-F", "$dir/pack.apk")
            .inheritIO().start()
        assertEquals(0, aapt.waitFor())
        // Installed with the com.novalauncher.THEME filter instead of the launcher one.
        app(pkg, label, 30, IntentFilter("com.novalauncher.THEME"), color)
        val assets = AssetManager().apply { addAssetPath("$dir/pack.apk") }
        ShadowPackageManager.resources[pkg] = Resources(assets, app.resources.displayMetrics, app.resources.configuration)
    }

    /** Slot [index] as the editor leaves it: package, name and an icon file (here a stale one). */
    fun slot(index: Int, pkg: String, name: String) =
        DBHelper.App(index.toString()).apply { packageName = pkg; this.name = name; filename = "old$index"; save() }

    /** Width of the icon file saved for slot [index], or null when the slot is gone. */
    fun iconSize(index: Int): Int? = DBHelper.App.getAppFromIndex(index)?.let {
        // Only the header is read, enough for outWidth.
        val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(File(app.filesDir, "images/${it.filename}").path, o)
        o.outWidth
    }

    /**
     * Each Compose host in the window tree.
     */
    fun composeRoots(a: Activity) = TestSupport.views(a.window.decorView).filterIsInstance<ViewRootForTest>()

    /**
     * Lets a frame pass (Compose recomposes on the next frame), then lays Compose out: under Robolectric
     * nothing draws, which is when Compose places new nodes.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle(a: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        composeRoots(a).forEach { it.measureAndLayoutForTest() }
        TestSupport.idle()
    }

    /** The activity [a] started, created and shown. */
    fun next(a: Activity): Activity {
        // The started intent must carry an explicit component.
        val intent = shadowOf(a).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }
}

@RunWith(RobolectricTestRunner::class)
class AppSlotsTest {
    /**
     * Compose's main dispatcher outlives a test; when a test ends with a frame asked for, Robolectric empties
     * the looper, and the dispatcher waits for that frame for good (no recomposition after). Clears the flags.
     */
    @Before
    fun freeComposeFrames() {
        // These private field names belong to AndroidUiDispatcher. If they change,
        // getDeclaredField throws and every test here fails at setup.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        for (flag in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }

    @Test
    fun appListShowsSlotsAndOpensTheEditorForARowOrTheNextIndex() {
        Installs.app("com.app.alpha", "Alpha")
        Installs.slot(0, "com.app.alpha", "Alpha")
        Installs.slot(1, "com.app.gone", "Gone")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.app).performClick()
        val list = Installs.next(main)
        Installs.settle(list)
        // A row reads: name, "UNINSTALLED" when the package is gone, index.
        assertTrue(TestSupport.texts(list).containsAll(listOf("Alpha 0", "Gone UNINSTALLED 1")))

        TestSupport.tap(list, "Gone UNINSTALLED 1")
        val edit = shadowOf(list).nextStartedActivityForResult
        // The editor is opened for a result with request code 10.
        assertEquals(10, edit.requestCode)
        assertEquals(GlobalAppEditor::class.java.name, edit.intent.component!!.className)
        assertEquals(Uri.parse("kompanion://app?index=1&action=edit&internal=true"), edit.intent.data)

        // Slots 2 to 10 are added while the editor is open. The OK result below must make the list
        // read the store again.
        Installs.slot(2, "com.app.alpha", "Second")
        for (i in 3..10) Installs.slot(i, "com.app.alpha", "More")
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null)
        Installs.settle(list)
        assertTrue("Second 2" in TestSupport.texts(list))
        // The + button takes the first index after the run 0 to 10 (stored as text, "10" sorts before "2").
        TestSupport.nodes(list)
            .single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("11", shadowOf(list).nextStartedActivityForResult.intent.data!!.getQueryParameter("index"))
    }

    @Test
    fun openStartsTheSavedAppOrShowsWhyNot() {
        Installs.app("com.app.alpha", "Alpha")
        Installs.slot(0, "com.app.alpha", "Alpha")
        Installs.slot(1, "com.app.gone", "Gone")

        // For an installed app the activity starts pkg.Main and finishes at once.
        val installed = TestSupport.open("kompanion://app?index=0&action=open").get()
        assertEquals(ComponentName("com.app.alpha", "com.app.alpha.Main"), shadowOf(installed).nextStartedActivity.component)
        assertTrue(installed.isFinishing)

        val missing = TestSupport.open("kompanion://app?index=1&action=open").get()
        assertTrue(TestSupport.texts(missing).containsAll(listOf(
            "The app Gone cannot be found. It might've been uninstalled.", "Package name: com.app.gone")))
        val empty = TestSupport.open("kompanion://app?index=2&action=open").get()
        assertTrue("No app set for this slot" in TestSupport.texts(empty))
        // Both failure screens stay open, and button_newapp leads to the editor listing installed
        // apps.
        for (a in listOf(missing, empty)) {
            assertFalse(a.isFinishing)
            a.findViewById<View>(R.id.button_newapp).performClick()
            Installs.settle(a)
            assertTrue(TestSupport.texts(a).containsAll(listOf("EDIT APP", "Alpha")))
        }
    }

    @Test
    fun pickingAnAppSavesTheSlotAndSendsItsKeys() {
        // Icon sizes 30 and 40 let iconSize show which app's icon was saved.
        Installs.app("com.app.alpha", "Alpha", 30)
        Installs.app("com.app.beta", "Beta", 40)
        val editor = TestSupport.open("kompanion://app?index=0&action=edit")
        // A rotation does not close the editor as cancelled.
        val rotated = editor.get()
        // recreate stands for a rotation; rotated is the instance destroyed by it.
        val a = editor.recreate().get()
        assertFalse(rotated.isFinishing)
        Installs.settle(a)
        // "bet" must filter Alpha out of the list.
        TestSupport.type(a, "bet")
        Installs.settle(a)
        assertFalse("Alpha" in TestSupport.texts(a))
        TestSupport.tap(a, "Beta")

        val slot = DBHelper.App.getAppFromIndex(0)!!
        assertEquals(listOf("com.app.beta", "Beta"), listOf(slot.packageName, slot.name))
        assertEquals(40, Installs.iconSize(0))
        // Keys are app.<index>.package, .name and .icon; the icon goes as a content URI to the
        // slot's new file.
        assertEquals(mapOf("app.0.package" to "com.app.beta", "app.0.name" to "Beta",
            "app.0.icon" to "content://kompanion/image/${slot.filename}"), TestSupport.sent())
        assertEquals("Applied icon!", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }
}

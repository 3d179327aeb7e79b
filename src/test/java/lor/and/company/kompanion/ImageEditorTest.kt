/*
 * Drives the image editor activity from start to finish under Robolectric. Each test opens the
 * image link through TestSupport, answers the permission prompt, then answers the image chooser
 * with a generated PNG or with a cancel. The helpers run in a fixed order: open grants or denies
 * the permission, pick finds the chooser among the started activities and delivers its result, and
 * waitFor pumps the main looper while background work finishes. Results are checked through the
 * variables TestSupport.sent collects from broadcasts, the stored ImageEntry file and the latest
 * toast text.
 */
package lor.and.company.kompanion

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import dev.kdrag0n.colorkt.rgb.Srgb
import lor.and.company.kompanion.adapters.SwatchSelectorAdapter
import lor.and.company.kompanion.core.colors.m3.scheme.Scheme
import lor.and.company.kompanion.feature.hex.fragments.toHex
import lor.and.company.kompanion.fragments.ImageColorViewerFragment
import lor.and.company.kompanion.helpers.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The image editor (kompanion://image): permission, the picker, then each palette mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG decoding and sampling
class ImageEditorTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = TestSupport.app

    /**
     * Runs before every test, so an exitProcess(2) from the activities' crash handler throws
     * TestSupport.ExitCalled and fails the test without ending the JVM.
     */
    @Before
    fun trap() = TestSupport.trapExit()

    /** A 64x16 PNG, three quarters red and the right quarter blue (the editor samples it to 16x4). */
    private fun png(): File {
        val bmp = Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(0xFFFF0000.toInt())
        // Columns 48 to 63 are 16 of the 64, so blue covers a quarter of the pixels and red the
        // other three quarters; the swatch test relies on red having the larger area.
        for (x in 48 until 64) for (y in 0 until 16) bmp.setPixel(x, y, 0xFF0000FF.toInt())
        // PNG is lossless, so the quality argument does not change the bytes. These bytes are
        // later compared with the stored copy.
        return File(app.cacheDir, "picked.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Opens [link] and answers the permission request as the user would (Allow or Deny). */
    private fun open(link: String, allow: Boolean = true): Activity {
        val a = TestSupport.open(link).get()
        // The activity asks for a permission while it is being set up, so the last request the
        // shadow recorded is the one answered here.
        val req = shadowOf(a).lastRequestedPermission
        // Granting in the shadow application before delivering the result keeps later permission
        // checks consistent with an Allow answer.
        if (allow) shadowOf(app).grantPermissions(*req.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, all of them the same, delivered straight to the
        // activity as the system dialog would deliver them.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { result })
        // Flushes the main looper, so whatever the activity posts in response, such as starting
        // the chooser or finishing, has run before the caller checks.
        TestSupport.idle()
        return a
    }

    /** The image chooser the activity started, if any (the permission request is started too). */
    private fun chooser(a: Activity) = generateSequence { shadowOf(a).nextStartedActivityForResult }
        .firstOrNull { it.intent.action == Intent.ACTION_CHOOSER }

    /** Answers the image chooser with [file] as a file: uri (null: the user backs out). */
    private fun pick(a: Activity, file: File?) {
        // The !! fails the test if the activity never offered a chooser.
        val chooser = chooser(a)!!
        // The chooser wraps the real pick intent in EXTRA_INTENT, and that intent must ask for any
        // image type.
        assertEquals("image/*", chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        val code = if (file != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // A cancel carries no data intent; a pick returns the file uri as the result data.
        shadowOf(a).receiveResult(chooser.intent, code, file?.let { Intent().setData(Uri.fromFile(it)) })
        TestSupport.idle()
    }

    /** Runs the main looper until [done] (the editor works on background threads). */
    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 30 seconds and idles the main looper every 20 ms, so callbacks posted
        // from background threads get to run. The final assert fails the test if the deadline
        // passes first.
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); TestSupport.idle() }
        assertTrue(done())
    }

    @Test
    fun noneStoresTheImageAndServesItBack() {
        val file = png()
        val a = open("kompanion://image?name=bg")
        pick(a, file)
        // Without a palette parameter, the image variable is sent with a content uri built from
        // the stored entry's filename.
        val uri = TestSupport.sent()["img.bg"]!!
        val name = DBHelper.ImageEntry.getOrCreate("img.bg").filename!!
        assertEquals("content://kompanion/image/$name", uri)
        // The copy stored under files/images matches the picked file byte for byte, and the same
        // bytes come back through the app's own content provider.
        assertTrue(File(app.filesDir, "images/$name").readBytes().contentEquals(file.readBytes()))
        assertTrue(app.contentResolver.openInputStream(Uri.parse(uri))!!.readBytes().contentEquals(file.readBytes()))
        assertTrue(a.isFinishing)
    }

    @Test
    fun swatchSendsTheImageColoursLargestFirst() {
        val a = open("kompanion://image?name=bg&palette=swatch")
        pick(a, png())
        // Swatch generation runs off the main thread, so the test waits for the activity to
        // finish.
        waitFor { a.isFinishing }
        val sent = TestSupport.sent()
        // Red covers three quarters of the image, so it must be index 0 and blue index 1.
        assertEquals(listOf("#ff0000", "#0000ff"), (0..1).map { sent["img.bg.swatch.$it"] })
        // A key with index 4 exists even though the image has only two colours, and the image
        // variable is sent alongside the swatches.
        assertTrue("img.bg.swatch.4" in sent && sent["img.bg"]!!.startsWith("content://kompanion/image/"))
        assertEquals("Palette generated!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun uiPreviewsAndAppliesThePickedSwatchPalette() {
        val a = open("kompanion://image?name=bg&palette=ui") as FragmentActivity
        pick(a, png())
        val grid = a.findViewById<RecyclerView>(R.id.swatchView)!!
        // The swatch grid fills asynchronously; two children means one per colour in the test
        // image.
        waitFor { grid.childCount == 2 }
        val swatch = grid.getChildAt(0)
        // The holder's assigned colour is read back, so the expected scheme is built from exactly
        // the colour the click selects.
        val picked = (grid.getChildViewHolder(swatch) as SwatchSelectorAdapter.SwatchViewHolder).assignedColor!!.toRgb8()
        // Apply stays disabled until a swatch has been chosen.
        assertFalse(a.findViewById<android.view.View>(R.id.apply).isEnabled)
        swatch.performClick()
        val palette = Scheme.light(picked).standardize()

        TestSupport.tap(a, "PREVIEW")
        val preview = a.supportFragmentManager.findFragmentByTag("previewFragment") as ImageColorViewerFragment
        // The preview's first dark tile must be painted with the dark theme's primary role.
        assertEquals(palette.dark.map()["primary"], (preview.binding.dark1.background as ColorDrawable).color)
        assertTrue(preview.binding.dark1.width > 0) // the swatches show: the dialog is not shrunk to its margins
        preview.binding.closePreview.performClick()
        TestSupport.idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("previewFragment") == null)

        TestSupport.tap(a, "APPLY")
        waitFor { a.isFinishing }
        // Expected variables: one per shade, named img.bg.<set>.<shade>, then one per role in each
        // theme, named img.bg.<light|dark>.<role>, all as hex.
        val expected = palette.shadesToMap().flatMap { (set, shades) -> shades.map { (n, c) -> "img.bg.$set.$n" to c.toHex } } +
            listOf("light" to palette.light, "dark" to palette.dark).flatMap { (theme, roles) ->
                roles.map().map { (role, c) -> "img.bg.$theme.$role" to c.toHex }
            }
        val sent = TestSupport.sent()
        // Everything sent except the image variable must equal exactly that map, so an extra key
        // or a missing key both fail.
        assertEquals(expected.toMap(), sent - "img.bg")
        assertEquals("content://kompanion/image/" + DBHelper.ImageEntry.getOrCreate("img.bg").filename, sent["img.bg"])
    }

    @Test
    fun aReusedSwatchHolderCanPickItsNewColour() {
        val picks = mutableListOf<String>()
        val adapter = SwatchSelectorAdapter(app, mutableListOf(Srgb(0xFF0000), Srgb(0x0000FF))) { picks += it.toHex() }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binding the same holder to position 0 and then to position 1 mimics RecyclerView reusing
        // it. The second click must report the newly bound colour, not the first one.
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertEquals(listOf("#ff0000", "#0000ff"), picks)
    }

    @Test
    fun refusedPermissionOrCancelledPickLeaves() {
        val refused = open("kompanion://image?name=bg", allow = false)
        assertEquals("Kompanion ", ShadowToast.getTextOfLatestToast())
        // A denied permission finishes the activity without ever starting a chooser.
        assertTrue(refused.isFinishing && chooser(refused) == null)

        val cancelled = open("kompanion://image?name=bg")
        pick(cancelled, null)
        assertEquals("Action cancelled.", ShadowToast.getTextOfLatestToast())
        // A cancelled pick finishes the activity and sends no variable at all.
        assertTrue(cancelled.isFinishing && TestSupport.sent().isEmpty())
    }
}

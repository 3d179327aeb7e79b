/*
 * Opens a feature link whose activity throws while starting, hands the throw to the default
 * uncaught handler, and checks that the handler exits with status 2 and starts ErrorActivity.
 * crashScreen builds that screen from the started intent, so each test gets the crash screen as
 * the user would see it. The second test then taps Share, follows the chooser's inner intent to
 * the one log file in the cache's logs folder, and reads it back through the content resolver.
 */
package lor.and.company.kompanion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The crash screen and its shared log (issue 9, job 4). */
@RunWith(RobolectricTestRunner::class)
class CrashTest {
    /** Opens [link], whose OnCreate throws, and hands the throw to the uncaught handler as Android's loop would. */
    private fun crashScreen(link: String, wrap: (Throwable) -> Throwable = { it }): Activity {
        TestSupport.trapExit()
        // The open must throw: if it doesn't, the !! fails the test. wrap lets a test reshape the
        // throw the way a device delivers it.
        val crash = wrap(runCatching { TestSupport.open(link) }.exceptionOrNull()!!)
        val exit = runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash) }
        // The handler's exit arrives as a thrown TestSupport.ExitCalled. The cast fails the test
        // if anything else is thrown or nothing is.
        assertEquals(2, (exit.exceptionOrNull() as TestSupport.ExitCalled).status)
        val started = shadowOf(TestSupport.app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, started.component!!.className)
        // Built with the handler's own intent, so the screen shows whatever details the handler
        // put in it.
        return Robolectric.buildActivity(ErrorActivity::class.java, started).setup().get()
    }

    @Test
    fun helperExceptionShownWithoutItsPackage() {
        // On a device the launch's exception arrives wrapped, its text naming the helpers' exception class.
        val error = crashScreen("kompanion://hex") { RuntimeException("Unable to start activity: $it", it) }
        // Each expected string must appear as a whole text, so a package-qualified name or the
        // wrapping message alone would not match.
        assertTrue(TestSupport.texts(error).containsAll(listOf("ParameterIsMissing", "Required parameter \"name\" is missing.")))
    }

    @Test
    fun throwingLinkShowsCrashScreenAndSharesLogThroughProvider() {
        val link = "kompanion://tracker"
        val error = crashScreen(link)
        assertTrue(TestSupport.texts(error).containsAll(listOf("ParameterIsMissing", "Required parameter \"name\" is missing.", link)))

        TestSupport.tap(error, "Share")
        val chooser = shadowOf(error).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // single() holds only if the crash wrote exactly one file there.
        val log = File(TestSupport.app.cacheDir, "logs").listFiles()!!.single()
        assertTrue(log.name.startsWith("KCrash_") && log.name.endsWith(".txt"))
        // Decoded before comparing, so escaping in the provider's URI doesn't matter: the logs
        // folder under the cache maps to this path.
        assertEquals("content://kompanion/cache/logs/${log.name}", Uri.decode(uri.toString()))

        val served = TestSupport.app.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
        // What the provider serves must match the file byte for byte, and it must carry the link
        // that crashed.
        assertEquals(log.readText(), served)
        assertTrue(served.contains("Feature Link: $link") && served.contains("ParameterIsMissing"))
    }
}

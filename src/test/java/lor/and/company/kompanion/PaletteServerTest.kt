/*
 * Tests the web service's palette endpoint and the Custom scheme factory. startServer takes the
 * service intent the application queued at start-up and runs it through a Robolectric
 * ServiceController. The @After hook sends a stop intent to whichever server was started, and a
 * test that destroys the server itself sets the field to null so the hook skips it. get makes a
 * real HTTP request to port 2222 on the loopback interface and returns the status, with the body
 * only when the status is 200.
 */
package lor.and.company.kompanion

import android.content.Intent
import com.google.android.material.color.MaterialColors
import dev.kdrag0n.colorkt.rgb.Srgb
import lor.and.company.kompanion.core.colors.custom.ColorSchemeFactory
import lor.and.company.kompanion.core.colors.intermediate.LightDarkMaterialPalette
import lor.and.company.kompanion.services.KompanionWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** Material palettes: the web server's GET /palette/{color}, and the image editor's Custom palette. */
@RunWith(RobolectricTestRunner::class)
class PaletteServerTest {
    /**
     * Null until a test starts the server; stopServer relies on that to do nothing.
     */
    private var server: ServiceController<KompanionWebServer>? = null

    private val shadeSets = listOf("a1", "a2", "a3", "n1", "n2")
    /**
     * Shades are turned into strings because JSON object keys are strings.
     */
    private val shades = LightDarkMaterialPalette.SHADES.map { "$it" }.toSet()

    /** Starts the web server as KompanionApp asked for it at start-up. */
    private fun startServer() {
        // The application queued this start when it launched, so it must be the next started
        // service; reading it consumes it.
        val asked = shadowOf(TestSupport.app).nextStartedService
        assertEquals(KompanionWebServer::class.java.name, asked.component!!.className)
        // Starts with no flags and start id 1; the stop in stopServer uses id 2.
        server = Robolectric.buildService(KompanionWebServer::class.java, asked).create().startCommand(0, 1)
    }

    @After
    fun stopServer() {
        // The ?. calls skip the stop when no server is running.
        server?.withIntent(Intent(KompanionWebServer.STOP_SERVICE))?.startCommand(0, 2)
    }

    /** The status and body of GET /palette/[color]. */
    private fun get(color: String): Pair<Int, String> =
        (URL("http://127.0.0.1:2222/palette/$color").openConnection() as HttpURLConnection).run {
            // Reading responseCode opens the connection. The body is read only on 200, because the
            // input stream throws for error statuses.
            try { responseCode to if (responseCode == 200) inputStream.bufferedReader().use { it.readText() } else "" }
            finally { disconnect() }
        }

    @Test
    fun servesTheFullPaletteOfAColour() {
        startServer()
        val (status, body) = get("ff5722")
        assertEquals(200, status)
        val palette = JSONObject(body)
        // The top-level keys must be exactly light, dark and the five shade sets.
        assertEquals(setOf("light", "dark") + shadeSets, palette.keys().asSequence().toSet())
        for (theme in listOf("light", "dark")) {
            val roles = palette.getJSONObject(theme)
            assertTrue(listOf("primary", "onPrimary", "secondary", "tertiary", "background", "surface", "outline").all { roles.has(it) })
        }
        assertNotEquals(palette.getJSONObject("light").get("primary"), palette.getJSONObject("dark").get("primary"))
        for (set in shadeSets) assertEquals(shades, palette.getJSONObject(set).keys().asSequence().toSet())
        // Shade 0 of a1 is white, written as upper-case hex without a leading #.
        assertEquals("FFFFFF", palette.getJSONObject("a1").get("0"))

        assertEquals(body, get("80ff5722").second) // alpha digits dropped
        assertNotEquals(body, get("2196f3").second)
    }

    @Test
    fun destroyingTheServiceFreesItsPort() {
        startServer()
        // Destroying the service and then binding a new socket on 2222 would throw if the port
        // were still held. Clearing server keeps the @After hook from stopping the service again.
        server!!.destroy()
        server = null
        ServerSocket(2222).close()
    }

    @Test
    fun aBadColourGetsNoPalette() {
        startServer()
        // Non-hex text and lengths of 4 and 7 digits are refused; the colour string is the
        // assertion message.
        for (color in listOf("zz", "ff57", "ff57220")) assertEquals(color, 404, get(color).first)
    }

    @Test
    fun customPaletteFollowsTheChromaMultiplier() {
        // As GlobalImageEditor.generateColorScheme builds it for the Custom method from two picked swatches.
        val primary = Srgb(0x3F51B5)
        val secondary = Srgb(0xFF9800)
        // Builds a scheme from the primary colour with the given chroma multiplier. The hue is the
        // secondary colour harmonized toward the primary.
        fun custom(chroma: Double) = ColorSchemeFactory.getFactory(
            chroma = chroma, isMightyBright = true, isContentBased = true,
            hue = MaterialColors.harmonize(secondary.toRgb8(), primary.toRgb8()), algo = 425.0, isVibrant = false
        ).getColor(primary).standardize()
        val full = custom(1.0)
        val dull = custom(0.5)
        assertEquals(shadeSets.toSet(), full.shadesToMap().keys)
        assertTrue(full.shadesToMap().values.all { it.keys == LightDarkMaterialPalette.SHADES.toSet() })
        // Halving the chroma must change both the a1 shades and the light primary.
        assertNotEquals(full.shadesToMap()["a1"], dull.shadesToMap()["a1"])
        assertNotEquals(full.light.map()["primary"], dull.light.map()["primary"])
        // The role keys stay the same across chroma and across themes.
        assertEquals(full.light.map().keys, dull.dark.map().keys)
    }
}

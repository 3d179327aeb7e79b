/*
 * Pins down how ParameterUtils reads typed query parameters: how each type is parsed, the fallback
 * to a "default" parameter, and the exception raised for each kind of missing or malformed value.
 * p builds a reader over a job link with the given query. In these calls, a false second argument
 * makes the parameter required, so a missing value throws. A true third argument makes a blank or
 * missing value read the "default" parameter instead.
 */
package lor.and.company.kompanion

import android.net.Uri
import lor.and.company.kompanion.helpers.NegativesNotAllowed
import lor.and.company.kompanion.helpers.NoValue
import lor.and.company.kompanion.helpers.ParameterIsMissing
import lor.and.company.kompanion.helpers.ParameterUtils
import lor.and.company.kompanion.helpers.RequiresBoolean
import lor.and.company.kompanion.helpers.RequiresChoice
import lor.and.company.kompanion.helpers.RequiresColorHex
import lor.and.company.kompanion.helpers.RequiresInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which the jobs read their link parameters. */
@RunWith(RobolectricTestRunner::class)
class ParameterUtilsTest {
    private fun p(query: String) = ParameterUtils(Uri.parse("kompanion://job?$query"))
    /**
     * The only values getChoice accepts in these tests.
     */
    private val ops = listOf("add", "subtract", "replace")

    @Test
    fun passedValuesAreRead() {
        // Booleans accept true or false in any case, as well as 1 and 0. Choices match
        // case-insensitively and come back spelled as in the list.
        val c = p("s=hi&i=-42&d=2.5&b1=TRUE&b2=0&b3=1&b4=False&hex=336699&ahex=80336699&op=SubTract")
        assertEquals("hi", c.getString("s", false))
        assertEquals(-42, c.getInt("i", false))
        assertEquals(2.5, c.getDouble("d", false)!!, 0.0)
        assertEquals(listOf(true, false, true, false), listOf("b1", "b2", "b3", "b4").map { c.getBoolean(it, false) })
        // With or without alpha, the colour is the opaque RRGGBB: the alpha pair is dropped.
        assertEquals(0xFF336699.toInt(), c.getHexColor("hex", false))
        assertEquals(0xFF336699.toInt(), c.getHexColor("ahex", false))
        assertEquals("subtract", c.getChoice("op", ops, false))
    }

    @Test
    fun blankOrMissingFallsToDefault() {
        // %20 decodes to a single space, which counts as blank just like an empty value, so i
        // falls back to the default too.
        val c = p("s=&i=%20&d=&b=&hex=&op=&default=7")
        assertEquals("7", c.getString("s", true, true))
        assertEquals(7, c.getInt("i", true, true))
        // An absent key falls back to the default in the same way as a blank one.
        assertEquals(7, c.getInt("absent", true, true))
        assertEquals(7.0, c.getDouble("d", true, true)!!, 0.0)
        // The default is parsed as the requested type: 000007 becomes the opaque colour
        // 0xFF000007.
        assertEquals(0xFF000007.toInt(), p("hex=&default=000007").getHexColor("hex", true, true))
        assertEquals(true, p("b=&default=1").getBoolean("b", true, true))
        // The default ADD matches case-insensitively and is returned as "add".
        assertEquals("add", p("op=&default=ADD").getChoice("op", ops, true, true))
        // Without a default an optional blank or missing parameter is null.
        assertNull(c.getString("s"))
        assertNull(c.getInt("absent"))
        assertNull(c.getHexColor("hex"))
    }

    @Test
    fun requiredButMissingOrBlankThrows() {
        val c = p("blank=")
        // getString on an absent name throws ParameterIsMissing, and its message quotes the name.
        // A required name that is present but blank throws NoValue.
        assertTrue(assertThrows(ParameterIsMissing::class.java) { c.getString("name", false) }.message!!.contains("\"name\""))
        assertThrows(NoValue::class.java) { c.getString("blank", false) }
        // assertThrows also accepts subclasses, so these pass for NoValue or any exception derived
        // from it.
        assertThrows(NoValue::class.java) { c.getInt("n", false) }
        assertThrows(NoValue::class.java) { c.getDouble("n", false) }
        assertThrows(NoValue::class.java) { c.getBoolean("n", false) }
        assertThrows(NoValue::class.java) { c.getHexColor("blank", false) }
        assertThrows(NoValue::class.java) { c.getChoice("n", ops, false) }
        // The default is itself read under the same rule.
        assertThrows(NoValue::class.java) { c.getInt("blank", false, true) }
    }

    @Test
    fun malformedValuesThrow() {
        // %23 decodes to '#', so h1 is refused for its prefix; h2 has five digits and h3 has
        // non-hex letters.
        val c = p("i=ten&neg=-1&d=two&b=yes&h1=%23336699&h2=33669&h3=GG3366&op=multiply")
        assertThrows(RequiresInteger::class.java) { c.getInt("i") }
        // Negative integers are accepted unless disableNegatives is set.
        assertEquals(-1, c.getInt("neg"))
        assertThrows(NegativesNotAllowed::class.java) { c.getInt("neg", disableNegatives = true) }
        // getDouble also reports a non-number with RequiresInteger.
        assertThrows(RequiresInteger::class.java) { c.getDouble("d") }
        assertThrows(RequiresBoolean::class.java) { c.getBoolean("b") }
        for (h in listOf("h1", "h2", "h3")) assertThrows(RequiresColorHex::class.java) { c.getHexColor(h) }
        // The message quotes the rejected value.
        assertTrue(assertThrows(RequiresChoice::class.java) { c.getChoice("op", ops) }.message!!.contains("multiply"))
    }
}

package lor.and.company.kompanion

import android.graphics.drawable.ColorDrawable
import android.text.SpannedString
import android.view.View
import java.util.Calendar
import lor.and.company.kompanion.feature.hex.GlobalHexEditor
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.helpers.ParameterIsMissing
import lor.and.company.kompanion.helpers.filters.MinMaxInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Kustom value editors, each launched from its link through the manifest. */
@RunWith(RobolectricTestRunner::class)
class ValueEditorsTest {
    /**
     * Casts the background to ColorDrawable, so a swatch with any other kind of background fails
     * the test with a ClassCastException.
     */
    private fun color(v: View) = (v.background as ColorDrawable).color
    /**
     * Gives null when the key was not sent.
     */
    private fun sent(key: String) = TestSupport.sent()[key]
    /**
     * Calendar.MONTH counts from zero, so a January day appears as month 0 in this key. The
     * tracker's count keys are checked against it.
     */
    private val day = Calendar.getInstance().let { "${it[Calendar.YEAR]}.${it[Calendar.MONTH]}.${it[Calendar.DAY_OF_MONTH]}" }

    @Test
    fun colourPagesFollowEachOtherAndApplySendsHex() {
        // The 80 alpha byte in the link is dropped: both swatches show 336699 fully opaque.
        val a = TestSupport.open("kompanion://hex?name=accent&color=80336699").get() as GlobalHexEditor
        TestSupport.idle()
        val hsl = a.hslFragment.binding
        assertEquals(0xFF336699.toInt(), color(a.binding.beforeColor))
        assertEquals(0xFF336699.toInt(), color(a.binding.currentColor))
        // Converting 336699 (51, 102, 153) to HSL: lightness is (153+51)/2/255 = 40%, saturation
        // is 102/(255-|153+51-255|) = 50%, and hue is 60 × ((51−102)/102 + 4) = 210, because blue
        // is the largest channel.
        assertEquals(listOf(210, 50, 40), listOf(hsl.hue.progress, hsl.sat.progress, hsl.lightness.progress))
        assertEquals("336699", a.hexFragment.binding.globalEdit.text.toString())

        hsl.hue.progress = 0
        TestSupport.idle()
        // Hue 0 at 50% saturation and 40% lightness gives a chroma of 0.4 and an offset of 0.2, so
        // red is 0.6 (0x99) and green and blue are 0.2 (0x33).
        assertEquals("993333", a.hexFragment.binding.globalEdit.text.toString())
        assertEquals(0xFF993333.toInt(), color(a.binding.currentColor))

        TestSupport.tap(a, "HEX")
        a.hexFragment.binding.globalEdit.setText("00FF00")
        TestSupport.idle()
        // Typing on the hex page moves the HSL bars back: pure green is hue 120, saturation 100,
        // lightness 50.
        assertEquals(listOf(120, 100, 50), listOf(hsl.hue.progress, hsl.sat.progress, hsl.lightness.progress))
        // The before swatch keeps the colour the editor opened with, however much the colour is
        // edited.
        assertEquals(0xFF336699.toInt(), color(a.binding.beforeColor))
        TestSupport.tap(a, "APPLY")
        // Apply sends the edited colour with a leading # and in upper case, not the colour from
        // the link.
        assertEquals(mapOf("hex.accent" to "#00FF00"), TestSupport.sent())
        assertTrue(a.isFinishing)
    }

    @Test
    fun colourDefaultsToGreyAndCancelSendsNothing() {
        val c = TestSupport.open("kompanion://hex?name=accent")
        val a = c.get() as GlobalHexEditor
        TestSupport.idle()
        // Without a color parameter the editor opens at opaque AEAEAE.
        assertEquals(0xFFAEAEAE.toInt(), color(a.binding.beforeColor))
        val colour = a.hslFragment.viewModel.currentHex
        TestSupport.tap(a, "CANCEL")
        assertTrue(a.isFinishing && TestSupport.sent().isEmpty())
        // Once closed, neither the screen nor its pages still watch the colour.
        c.pause().stop().destroy()
        assertFalse(colour.hasObservers())
    }

    @Test
    fun hslFieldsKeepDigitsThatCanStillReachTheRange() {
        fun typed(text: String, filter: MinMaxInputFilter) = filter.filter(text, 0, text.length, SpannedString(""), 0, 0)
        // Under the InputFilter contract, null keeps the typed text and an empty string rejects
        // it. "1" can still grow into 10..20, while any number that starts with 3 and has two or
        // more digits is above 20.
        assertEquals(null, typed("1", MinMaxInputFilter(10, 20)))
        assertEquals("", typed("3", MinMaxInputFilter(10, 20)))
    }

    @Test
    fun listConfirmSendsChoiceAndCancelNothing() {
        // sep=; splits the items, and the part before ':' is the value that gets sent.
        val c = TestSupport.open("kompanion://list?name=mode&items=Day:light;Night:dark&sep=;&index=1").get()
        TestSupport.tap(c, "CANCEL")
        assertTrue(TestSupport.sent().isEmpty())
        val a = TestSupport.open("kompanion://list?name=mode&items=Day:light;Night:dark&sep=;").get()
        // A row's text is the item's name and its second part, joined by a space.
        assertTrue(TestSupport.tap(a, "Night dark"))
        TestSupport.tap(a, "CONFIRM")
        // The choice is sent as two keys: the name itself and its zero-based index.
        assertEquals(mapOf("list.mode" to "Night", "list.mode.index" to "1"), TestSupport.sent())
        // A negative default starts at the first row.
        TestSupport.tap(TestSupport.open("kompanion://list?name=mode&items=Day,Night&index=-1").get(), "CONFIRM")
        // With no sep, a comma splits the items, since "Day" alone is sent.
        assertEquals(mapOf("list.mode" to "Day", "list.mode.index" to "0"), TestSupport.sent())
    }

    @Test
    fun numberStepsFromValThenFromStoredEntry() {
        val a = TestSupport.open("kompanion://number?name=n&val=7").get()
        // Counting up from 7: 7 + 5 + 5 − 1 − 5 + 1 = 12.
        for (step in listOf("+5", "+5", "-1", "-5", "+1")) TestSupport.tap(a, step)
        TestSupport.tap(a, "APPLY")
        assertEquals("12", sent("num.n"))
        assertEquals(12, DBHelper.IntegerEntry.getOrCreate("n").value)
        assertEquals("Applied!", ShadowToast.getTextOfLatestToast())
        // The stored value wins over val; without either the editor starts from 0.
        TestSupport.tap(TestSupport.open("kompanion://number?name=n&val=7").get(), "APPLY")
        assertEquals("12", sent("num.n"))
        TestSupport.tap(TestSupport.open("kompanion://number?name=m").get(), "APPLY")
        assertEquals("0", sent("num.m"))
    }

    @Test
    fun textSaveStoresAndSends() {
        val a = TestSupport.open("kompanion://text?name=note&value=hi&title=Note").get()
        TestSupport.type(a, "hello there")
        TestSupport.tap(a, "SAVE")
        // The typed text replaces the value given in the link.
        assertEquals(mapOf("txt.note" to "hello there"), TestSupport.sent())
        assertEquals("hello there", DBHelper.TextEntry.getOrCreate("note").value)
    }

    @Test
    fun instantStoresAndSendsEachType() {
        TestSupport.open("kompanion://instant?name=s&value=hello")
        TestSupport.open("kompanion://instant?name=i&type=integer&action=add&val2=4")
        // The type is matched without regard to case, so DOUBLE selects the decimal path.
        TestSupport.open("kompanion://instant?name=d&type=DOUBLE&action=replace&val2=1.5")
        TestSupport.open("kompanion://instant?name=b&type=boolean")
        // A new integer with add and val2=4 starts from 0, giving 4. A boolean with no default
        // flips false to true. A call with no type is treated as a string.
        assertEquals(mapOf("str.s" to "hello", "num.i" to "4", "dec.d" to "1.5", "bool.b" to "true"), TestSupport.sent())
        assertEquals("hello", DBHelper.TextEntry.getOrCreate("s").value)
    }

    @Test
    fun instantAddSubtractReplaceAndToggle() {
        fun run(q: String, key: String): String? { TestSupport.open("kompanion://instant?$q"); return sent(key) }
        // A new integer starts from default; without val2 the step is 1.
        assertEquals("15", run("name=i&type=integer&default=10&action=add&val2=5", "num.i"))
        // This subtracts from the stored 15, not from the default of 10.
        assertEquals("14", run("name=i&type=integer&default=10&action=subtract", "num.i"))
        assertEquals("3", run("name=i&type=integer&action=replace&val2=3", "num.i"))
        // Without an action the stored value is sent unchanged.
        assertEquals("3", run("name=i&type=integer", "num.i"))
        assertEquals("3.0", run("name=d&type=double&default=2.5&action=add&val2=0.5", "dec.d"))
        assertEquals("0.75", run("name=d&type=double&action=subtract&val2=2.25", "dec.d"))
        // Decimal results are printed as doubles, so replacing with 9 sends "9.0".
        assertEquals("9.0", run("name=d&type=double&action=replace&val2=9", "dec.d"))
        // Each boolean call flips the stored value, the first flips default.
        assertEquals("false", run("name=b&type=boolean&default=true", "bool.b"))
        assertEquals("true", run("name=b&type=boolean&default=true", "bool.b"))
        assertEquals("false", run("name=b&type=boolean", "bool.b"))
    }

    @Test
    fun trackerCountsTodaysHits() {
        TestSupport.open("kompanion://tracker?name=water&target=3")
        // With no append, each hit counts 1. The reached key is 0 while the count is below the
        // target of 3.
        assertEquals("1", sent("track.water.$day"))
        assertEquals("0", sent("track.water.$day.reached"))
        TestSupport.open("kompanion://tracker?name=water&target=3&append=2")
        assertEquals("3", sent("track.water.$day"))
        // Appending 2 to the stored 1 gives 3, which reaches the target, so the reached key
        // becomes 1.
        assertEquals("1", sent("track.water.$day.reached"))
        // Year, month, day, hour, minute and second, each followed by a unit letter, with two
        // digits for each part after the year.
        assertTrue(sent("track.water.timestamp")!!.matches(Regex("\\d{4}y\\d\\dM\\d\\dd\\d\\dh\\d\\dm\\d\\ds")))
    }

    @Test
    fun trackerCountRestartsOnNewDayKey() {
        // The stored day key differs from today's, so the stored 5 is not added to.
        DBHelper.TrackerItem("water").apply { current = 5; lastUpdate = "2000.0.1" }.save()
        TestSupport.open("kompanion://tracker?name=water&append=2")
        assertEquals("2", sent("track.water.$day"))
        // The new day key is saved, so later hits that same day add to 2.
        assertEquals(day, DBHelper.TrackerItem.getOrCreate("water").lastUpdate)
    }

    @Test
    fun missingNameIsNamedByEachJob() {
        // Only the list job is given items, so for every job the one missing parameter is name.
        for (job in listOf("hex", "list?items=a", "number", "text", "instant", "tracker")) {
            val e = runCatching { TestSupport.open("kompanion://$job") }.exceptionOrNull()
            assertTrue("$job: $e", e is ParameterIsMissing && e.message!!.contains("\"name\""))
        }
    }
}

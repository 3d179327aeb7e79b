package lor.and.company.kompanion

import android.view.Gravity
import android.widget.FrameLayout
import lor.and.company.kompanion.helpers.DBHelper.SystemEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status bar and navigation bar sizes screen (issue 9, job 3). */
@RunWith(RobolectricTestRunner::class)
class CutoutTest {
    @Test
    fun applySendsBarSizesInKpAndSavesTheSettings() {
        SystemEntry.SystemString("sb.CutoutType", "Punchhole").saveEntry()
        SystemEntry.SystemString("sb.CutoutPos", "Left").saveEntry()
        SystemEntry.SystemInt("sb.CutoutSize", 40).saveEntry()

        // Cancelling must finish the screen and send nothing, even with stored cutout settings.
        val cancelled = TestSupport.open("kompanion://cutout").get()
        TestSupport.tap(cancelled, "CANCEL")
        assertTrue(cancelled.isFinishing)
        assertEquals(emptyMap<String, String?>(), TestSupport.sent())

        val a = TestSupport.open("kompanion://cutout").get()
        assertTrue(TestSupport.texts(a).containsAll(listOf("Statusbar", "Navbar")))
        // The previews follow the stored settings: a 40 px punch hole on the left of the status bar.
        val hole = (a as CutoutActivity).binding.sbCutoutPreview.layoutParams as FrameLayout.LayoutParams
        // The hole's width is the stored size in px, and its gravity follows the stored position.
        assertEquals(listOf(40, Gravity.LEFT or Gravity.TOP), listOf(hole.width, hole.gravity))
        TestSupport.tap(a, "APPLY")
        // Robolectric's screen is 320 px wide, so a px is 2.25 kp: bars of 48 and 24 px, the 40 px hole.
        assertEquals(mapOf("nb.Size" to "108.0", "sb.Size" to "54.0", "sb.CutoutSize" to "90.0",
            "sb.CutoutPos" to "Left", "sb.HasCutout" to "1"), TestSupport.sent())
        assertTrue(a.isFinishing)
        // Apply also saves the settings, checked here after the screen has finished.
        assertEquals("Auto", SystemEntry.getStringWithDefault("nb.Sizing", "").value)
        assertEquals("Auto", SystemEntry.getStringWithDefault("sb.Sizing", "").value)
        assertEquals(100, SystemEntry.getIntWithDefault("sb.Size", 0).value)
    }

    @Test
    fun applyWorksAfterTheScreenIsRecreated() {
        // As after a rotation: the pager restores both pages without createFragment.
        val a = TestSupport.open("kompanion://cutout").recreate().get()
        TestSupport.tap(a, "APPLY")
        // No sb.CutoutPos is among these keys. In the test above it was sent because a position
        // was stored. The other four still need both restored pages.
        assertEquals(setOf("nb.Size", "sb.Size", "sb.CutoutSize", "sb.HasCutout"), TestSupport.sent().keys)
        assertTrue(a.isFinishing)
    }
}

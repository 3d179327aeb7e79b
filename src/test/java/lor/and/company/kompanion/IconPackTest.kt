/*
 * Drives the icon pack screens against fake installed apps and packs whose icons have known sizes.
 * Installs.iconSize shows which source each slot's icon came from, and TestSupport.sent shows
 * which slot keys were pushed. Apply takes each app's icon from the first saved pack that has one,
 * else from the app's launcher icon, and drops apps that are no longer installed. The tests also
 * cover adding packs through the popup, a pager row being rebound, and the reload and edit links.
 */
package lor.and.company.kompanion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mobeta.android.dslv.DragSortListView
import com.orm.query.Select
import lor.and.company.kompanion.adapters.IconPackAdderAdapter
import lor.and.company.kompanion.app.iconPack.IconPackActivity
import lor.and.company.kompanion.app.main.MainActivity
import lor.and.company.kompanion.fragments.IconPackAdderPopup
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.helpers.IconPackManager
import org.apache.commons.lang3.tuple.MutablePair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IconPackTest {
    /**
     * Collects, in layout order, the text of each shown TextView under v that has non-empty text.
     * This is what lets the popup's exact contents be compared.
     */
    private fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.isShown && v.text.isNotEmpty() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * Package names of the saved packs in row id order, which the reorder test expects to match
     * the order on screen at apply.
     */
    private fun savedPacks() = Select.from(DBHelper.IconPackEntry::class.java).orderBy("ID ASC").list().map { it.packageName }

    /**
     * The expected sent map: for each slot index, key app.N.icon to the provider image URI of that
     * slot's stored filename. For example, icons(0, 1) gives two entries.
     */
    private fun icons(vararg slots: Int) = slots.associate { "app.$it.icon" to "content://kompanion/image/${DBHelper.App.getAppFromIndex(it)!!.filename}" }

    @Test
    fun iconPackScreenAddsThroughThePopupReordersAndApplies() {
        Installs.app("com.app.alpha", "Alpha")
        Installs.pack("com.pack.one", "PackOne", mapOf("com.app.alpha" to 10))
        Installs.pack("com.pack.two", "PackTwo", mapOf("com.app.alpha" to 20))
        Installs.slot(0, "com.app.alpha", "Alpha")
        DBHelper.IconPackEntry("com.pack.one", "PackOne").save()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iconPack).performClick()
        val screen = Installs.next(main) as AppCompatActivity
        assertTrue("PackOne" in TestSupport.texts(screen))

        screen.findViewById<View>(R.id.addIconPack).performClick()
        // Lets the popup fragment be added before it is looked up by its tag.
        TestSupport.idle()
        val popup = screen.supportFragmentManager.findFragmentByTag("iconPackAdderFragment") as IconPackAdderPopup
        // The packs are read off the main thread behind a loading view.
        for (i in 0 until 500) if (popup.binding.loadingLayout.visibility == View.VISIBLE) { Thread.sleep(10); TestSupport.idle() }
        // Only the installed packs not yet added are offered.
        assertEquals(listOf("ADD ICON PACKS", "PackTwo"), texts(popup.requireView()))
        // The popup offers only PackTwo, so the first checkbox is that row's.
        popup.requireView().findViewById<View>(R.id.checkBox).performClick()
        popup.binding.apply.performClick()
        TestSupport.idle()
        assertEquals(listOf("ICON PACKS", "PackOne", "PackTwo"), TestSupport.texts(screen))

        // Dragging PackTwo to the top puts it first.
        screen.findViewById<DragSortListView>(android.R.id.list).moveItem(1, 0)
        screen.findViewById<View>(R.id.apply).performClick()
        // After the move, apply saves PackTwo first. Slot 0 then takes PackTwo's 20-sized icon
        // rather than PackOne's 10, and only slot 0 is sent.
        assertEquals(listOf("com.pack.two", "com.pack.one"), savedPacks())
        assertEquals(20, Installs.iconSize(0))
        assertEquals(icons(0), TestSupport.sent())
        assertEquals("Applied icon packs!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun applyTakesTheFirstSupportingPackElseTheLauncherIconAndDropsGoneApps() {
        Installs.app("com.app.alpha", "Alpha")
        Installs.app("com.app.beta", "Beta")
        Installs.app("com.app.gamma", "Gamma", 30)
        Installs.pack("com.pack.one", "PackOne", mapOf("com.app.alpha" to 10))
        Installs.pack("com.pack.two", "PackTwo", mapOf("com.app.alpha" to 20, "com.app.beta" to 25))
        DBHelper.IconPackEntry("com.pack.one", "PackOne").save()
        DBHelper.IconPackEntry("com.pack.two", "PackTwo").save()
        // This pack is not installed, so at apply it supports no app.
        DBHelper.IconPackEntry("com.pack.removed", "Removed").save()
        listOf("alpha", "beta", "gamma", "gone").forEachIndexed { i, n -> Installs.slot(i, "com.app.$n", n) }
        val screen = Robolectric.buildActivity(IconPackActivity::class.java).setup().get()
        // A pack uninstalled since it was added is still listed, without an icon.
        assertTrue("Removed" in TestSupport.texts(screen))
        screen.findViewById<View>(R.id.apply).performClick()

        // Alpha gets 10 from PackOne, the first pack. Beta is not in PackOne, so it gets 25 from
        // PackTwo. Gamma is in neither pack and keeps its 30 launcher icon. The gone slot is
        // dropped, so only slots 0 to 2 are sent.
        assertEquals(listOf(10, 25, 30, null), (0..3).map { Installs.iconSize(it) })
        assertEquals(icons(0, 1, 2), TestSupport.sent())
    }

    @Test
    fun aReusedAdderRowLeavesThePackItShowedBefore() {
        // Two packs flagged checked and unchecked. Binding one holder to row 0 and then row 1 sets
        // its checkbox from each pack in turn, and neither flag may change as a result.
        val packs = listOf(true, false).map { MutablePair(IconPackManager().IconPack(), it) }.toMutableList()
        val adapter = IconPackAdderAdapter(TestSupport.app, packs)
        val row = adapter.onCreateViewHolder(FrameLayout(TestSupport.app), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(listOf(true, false), packs.map { it.right })
    }

    @Test
    fun kustomReloadRedrawsEverySlotAndEditOpensTheIconPackScreen() {
        Installs.app("com.app.alpha", "Alpha")
        Installs.app("com.app.gamma", "Gamma", 30)
        // A scale factor that is no number is ignored.
        Installs.pack("com.pack.one", "PackOne", mapOf("com.app.alpha" to 10), filter = "<scale factor=\"big\"/>")
        DBHelper.IconPackEntry("com.pack.one", "PackOne").save()
        listOf("alpha", "gamma", "gone").forEachIndexed { i, n -> Installs.slot(i, "com.app.$n", n) }
        // A slot without an icon file yet gets one.
        DBHelper.App.getAppFromIndex(0)!!.apply { filename = null; save() }

        // Reload redraws every slot, including slot 0, whose filename was cleared above.
        TestSupport.open("kompanion://iconpack?action=reload&bg=true")
        // The non-numeric scale factor leaves alpha's pack icon at 10, gamma keeps its 30 launcher
        // icon, and the gone slot is removed.
        assertEquals(listOf(10, 30, null), (0..2).map { Installs.iconSize(it) })
        assertEquals(icons(0, 1), TestSupport.sent())
        // The toast names the removed slot by its stored label.
        assertEquals("gone can't be found. Removed from list.", ShadowToast.getTextOfLatestToast())

        val edit = TestSupport.open("kompanion://iconpack?action=edit").get()
        val next = shadowOf(edit).nextStartedActivity
        assertEquals(IconPackActivity::class.java.name, next.component!!.className)
        // The edit link starts the icon pack screen in a fresh task that replaces any existing
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}

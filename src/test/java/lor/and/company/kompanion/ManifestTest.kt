/*
 * Checks the manifest's routing. The launcher intent must resolve to MainActivity, and each host
 * listed in a table row of README.md must resolve, through a VIEW intent, to its expected
 * activity. The expected map and the README's hosts must match as sets, so adding a host to one
 * without the other fails.
 */
package lor.and.company.kompanion

import android.content.Intent
import java.io.File
import lor.and.company.kompanion.app.main.MainActivity
import lor.and.company.kompanion.compose.ComposeImageEditor
import lor.and.company.kompanion.feature.app.GlobalAppEditor
import lor.and.company.kompanion.feature.hex.GlobalHexEditor
import lor.and.company.kompanion.feature.image.GlobalImageEditor
import lor.and.company.kompanion.feature.list.GlobalListEditor
import lor.and.company.kompanion.feature.number.ComposeGlobalNumberEditor
import lor.and.company.kompanion.feature.text.ComposeGlobalTextEditor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    @Test
    fun launcherAndReadmeLinksResolveToTheirActivities() {
        val expected = mapOf(
            "app" to GlobalAppEditor::class, "iconpack" to IconPackPopupActivity::class, "hex" to GlobalHexEditor::class,
            "image" to GlobalImageEditor::class, "imageeditor" to ComposeImageEditor::class, "list" to GlobalListEditor::class,
            "number" to ComposeGlobalNumberEditor::class, "text" to ComposeGlobalTextEditor::class,
            "instant" to InstantGlobalEditor::class, "tracker" to GlobalTracker::class, "cutout" to CutoutActivity::class,
        )
        // setPackage limits resolution to this app's own activities.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(TestSupport.app.packageName)
        assertEquals(MainActivity::class.java.name, TestSupport.app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        // Only lines that begin with a table cell holding a backquoted link count, and the capture
        // is the host's word characters. README.md is read relative to the test's working
        // directory.
        val hosts = File("README.md").readLines().mapNotNull { Regex("^\\| `kompanion://(\\w+)`").find(it)?.groupValues?.get(1) }
        assertEquals(expected.keys, hosts.toSet())
        // The host is the assertion message, naming the link that resolved wrongly.
        // expected[host]!! cannot fail here, because the key sets were just shown to be equal.
        for (host in hosts) assertEquals(host, expected[host]!!.java.name, TestSupport.resolve("kompanion://$host").component!!.className)
    }
}

/*
 * Exercises the app's content providers through the real ContentResolver. One provider serves app
 * icons, stored images and cached logs; the other lists example formulas. Files are written under
 * filesDir and cacheDir with put and read back by content uri with read. A name that resolves
 * outside its folder, whether through .. segments or a symbolic link, must not be served.
 */
package lor.and.company.kompanion

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The files served to Kustom and the example formulas (issue 9, jobs 5 and 6). */
@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    private val app get() = TestSupport.app
    private val resolver get() = app.contentResolver

    /**
     * Creates the folder first, so a test can write into a fresh directory tree.
     */
    private fun put(dir: File, name: String, text: String) = File(dir.apply { mkdirs() }, name).writeText(text)

    private fun read(uri: String) = resolver.openInputStream(Uri.parse(uri))!!.bufferedReader().readText()

    @Test
    fun servesAppIconsImagesAndLogsReadOnly() {
        put(File(app.filesDir, "app"), "3", "icon")
        put(File(app.filesDir, "images"), "wall.png", "image")
        put(File(app.cacheDir, "logs"), "KCrash_1.txt", "log")
        // Each folder maps to a uri path segment. Icons under app are typed image/png even without
        // an extension, and logs are typed text/plain.
        for ((uri, text, type) in listOf(Triple("content://kompanion/app/3", "icon", "image/png"),
            Triple("content://kompanion/image/wall.png", "image", "image/png"),
            Triple("content://kompanion/cache/logs/KCrash_1.txt", "log", "text/plain"))) {
            assertEquals(text, read(uri))
            assertEquals(type, resolver.getType(Uri.parse(uri)))
        }
        // Either opening for write fails or the write itself fails; any IOException passes.
        assertThrows(IOException::class.java) { resolver.openOutputStream(Uri.parse("content://kompanion/image/wall.png"))!!.write(1) }
        assertThrows(FileNotFoundException::class.java) { read("content://kompanion/image/missing.png") }
    }

    @Test
    fun refusesNamesThatLeaveTheirFolder() {
        put(app.filesDir, "secret.txt", "secret")
        File(app.cacheDir, "logs").mkdirs()
        val images = File(app.filesDir, "images").apply { mkdirs() }
        // The link sits inside images by name but points at a file outside it.
        Files.createSymbolicLink(File(images, "link.png").toPath(), File(app.filesDir, "secret.txt").toPath())
        // %2F encodes the slashes, so the .. segments reach the provider inside a single path
        // segment.
        for (uri in listOf("content://kompanion/image/..%2Fsecret.txt", "content://kompanion/image/link.png",
            "content://kompanion/cache/logs/..%2F..%2Ffiles%2Fsecret.txt")) {
            assertThrows(uri, FileNotFoundException::class.java) { read(uri) }
        }
    }

    @Test
    fun kodeProviderListsSixFormulas() {
        val cursor = resolver.query(Uri.parse("content://lor.and.company.kompanion.KodeProvider"), null, null, null, null)!!
        assertEquals(listOf("Kode", "Description"), cursor.columnNames.toList())
        // Six rows, and position 1 below is the second row.
        assertEquals(6, cursor.count)
        cursor.moveToPosition(1)
        assertEquals("Darkmode-compatible primary background color based on Monet", cursor.getString(1))
    }
}

/*
 * Stores bitmaps and raw streams as files in an images folder under the app's private files
 * directory, naming each file with a random UUID and returning only that bare name. The folder is
 * created once at construction, and callers keep the returned name so they can later pass it to
 * deleteFile.
 */
package lor.and.company.kompanion.helpers

import android.content.Context
import android.graphics.Bitmap
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import org.apache.commons.io.IOUtils

class ContentResolverHelper @Inject constructor(@ApplicationContext var context: Context) {
    val folder: File

    init {
        folder = File(context.filesDir, "images")
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    fun saveImageToStorage(bitmapObject: Bitmap): String {
        val file = File(folder, UUID.randomUUID().toString())
        val fOS = FileOutputStream(file)
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmapObject.compress(Bitmap.CompressFormat.PNG, 100, fOS)
        fOS.close()
        return file.name
    }

    fun deleteFile(filename: String) {
        val file = File(folder, filename)
        // Deleting a name that is not in the folder does nothing.
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Uses the same UUID naming as saveImageToStorage and returns the bare file name. Both streams
     * are closed afterwards.
     */
    fun saveInputStreamToStorage(stream: InputStream): String {
        val file = File(folder, UUID.randomUUID().toString())
        stream.use { FileOutputStream(file).use { out -> IOUtils.copy(it, out) } }
        return file.name
    }
}

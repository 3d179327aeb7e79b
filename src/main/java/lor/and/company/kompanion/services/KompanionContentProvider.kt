/*
 * Serves app files read-only to other apps through a content provider with the "kompanion"
 * authority. The URI matcher sorts each request into one of three URI shapes. openFile maps that
 * shape to a root folder in app storage and opens the URI's last path segment inside it.
 * resolveInside keeps the result within that root. Every write or query method reports nothing
 * done.
 */
package lor.and.company.kompanion.services

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

import timber.log.Timber

class KompanionContentProvider : ContentProvider() {

    val APPICON = 1
    val IMAGE = 2
    val TEXT = 3
    /**
     * "#" matches only a numeric segment and "*" matches any one segment, so app icon names must
     * be digits. A URI that fits no shape gets NO_MATCH, so getType and openFile return null for
     * it.
     */
    private val matcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("kompanion", "app/#", APPICON)
        addURI("kompanion", "image/*", IMAGE)
        addURI("kompanion", "cache/logs/*", TEXT)

    }

    /**
     * The provider cannot be written to, so deletes, inserts and updates change nothing and report
     * zero rows or no URI.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    /**
     * The MIME type follows the same match as openFile: icons and images are PNG and logs are
     * plain text.
     */
    override fun getType(uri: Uri): String? {
        return when (matcher.match(uri)) {
            APPICON, IMAGE -> "image/png"
            TEXT -> "text/plain"
            else -> null
        }
    }


    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        return true
    }


    /** Opens files served under the "kompanion" content authority, always read-only.
     * @param uri The content URI to open
     * @param mode Ignored; files are always opened read-only
     * @throws FileNotFoundException If the file provided isn't found
     * @return The [ParcelFileDescriptor] to open, or null if the URI isn't recognised.
     */
    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        Timber.d("SOMEONE TRIED TO OPEN: $uri")
        return when (matcher.match(uri)) {
            APPICON -> {
                val root = File(context!!.filesDir.absolutePath + "/app")
                ParcelFileDescriptor.open(
                    resolveInside(root, uri.lastPathSegment.toString()),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            }
            IMAGE -> {
                val root = File(context!!.filesDir.absolutePath + "/images")
                ParcelFileDescriptor.open(
                    resolveInside(root, uri.lastPathSegment.toString()),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            }
            TEXT -> {
                val root = File(context!!.cacheDir.absolutePath + "/logs")
                ParcelFileDescriptor.open(
                    resolveInside(root, uri.lastPathSegment.toString()),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            }
            else -> null
        }
    }

    @Throws(FileNotFoundException::class)
    private fun resolveInside(root: File, name: String): File {
        // Both paths are made canonical first, so "..", "." and symlinks are resolved before the
        // check. For example, "../app/1" under files/images becomes files/app/1 and is refused.
        val base = root.canonicalFile
        val file = File(base, name).canonicalFile
        // The separator is appended so that a sibling folder such as "images2" cannot pass as a
        // prefix of "images". It also means the root folder itself is refused.
        if (!file.path.startsWith(base.path + File.separator)) {
            throw FileNotFoundException(name)
        }
        return file
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}

/*
 * Content provider that serves a fixed table of formula snippets with descriptions. query ignores
 * its uri, projection, selection and sort arguments and builds a new cursor on every call. The
 * write methods and getType change nothing and return null or zero.
 */
package lor.and.company.kompanion.helpers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class KodeProvider: ContentProvider() {
    /**
     * No state is prepared here, because query builds everything it needs on each call.
     */
    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Each addRow array must list the Kode value and then its Description to fit these two
        // columns; six rows follow, and the first is a placeholder.
        val cursor = MatrixCursor(arrayOf("Kode", "Description"))
        cursor.addRow(arrayOf("Nothing to see here","This is a work in progress"))
        cursor.addRow(arrayOf(
            """br(Kompanion, "img.wallpaper.n1."+if(si(darkmode),900,50))""",
            "Darkmode-compatible primary background color based on Monet"
            ))
        cursor.addRow(arrayOf(
            """br(Kompanion, "img.wallpaper.n1."+if(si(darkmode),600,100))""",
            "Darkmode-compatible secondary background color based on Monet"
        ))
        cursor.addRow(arrayOf(
            """br(Kompanion, "img.wallpaper.a1."+if(si(darkmode),100,700))""",
            "Darkmode-compatible accent color based on Monet"
        ))
        // Unlike the rows around it, this formula uses a fixed shade with no darkmode branch.
        cursor.addRow(arrayOf(
            """br(Kompanion, "img.wallpaper.a2.100")""",
            "Darkmode-compatible primary color based on Monet",
        ))
        cursor.addRow(arrayOf(
            """br(Kompanion, "img.wallpaper.a1."+if(si(darkmode),400,300))""",
            "Darkmode-compatible secondary color based on Monet"
        ))
        return cursor
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Nothing is stored, so a later query never reflects inserted values.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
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

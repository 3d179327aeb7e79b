// A stand-in for PickiT (com.hbisoft.pickit, not served here), written from its callers:
// PickiT(context, callbacks, activity).getPath(uri, sdk) in GlobalImageEditor and ComposeImageEditor.
package com.hbisoft.pickit

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import java.io.File
import kotlin.concurrent.thread

/** Turns a picked uri into a file path the app can read, reporting through [listener] on the main thread. */
class PickiT(private val context: Context, private val listener: PickiTCallbacks, private val activity: Activity) {
    /** A file: uri's own path before Android 10 (scoped storage); otherwise a copy of the content in cacheDir. */
    fun getPath(uri: Uri, sdk: Int) {
        if (uri.scheme == ContentResolver.SCHEME_FILE && sdk < Build.VERSION_CODES.Q) {
            listener.PickiTonCompleteListener(uri.path!!, false, false, true, null)
            return
        }
        listener.PickiTonUriReturned()
        listener.PickiTonStartListener()
        val wasDriveFile = uri.authority?.startsWith("com.google.android.apps.docs") == true
        thread {
            val (path, error) = try {
                copy(uri) to null
            } catch (e: Exception) {
                "" to e.toString()
            }
            activity.runOnUiThread { listener.PickiTonCompleteListener(path, wasDriveFile, true, error == null, error) }
        }
    }

    private fun copy(uri: Uri): String {
        val resolver = context.contentResolver
        var name: String? = null
        var size = -1L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(0)
                if (!it.isNull(1)) size = it.getLong(1)
            }
        }
        val file = File(context.cacheDir, name ?: uri.lastPathSegment ?: "picked")
        resolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var copied = 0L
                var shown = -1
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    copied += n
                    val percent = if (size > 0) (copied * 100 / size).toInt() else continue
                    if (percent != shown) {
                        shown = percent
                        activity.runOnUiThread { listener.PickiTonProgressUpdate(percent) }
                    }
                }
            }
        }
        return file.path
    }
}

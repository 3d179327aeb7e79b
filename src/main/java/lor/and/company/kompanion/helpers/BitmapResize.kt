/*
 * Adds a Bitmap extension that scales to an exact width and height without filtering.
 */
package lor.and.company.kompanion.helpers

import android.graphics.Bitmap

fun Bitmap.resize(w: Int, h: Int): Bitmap {
    return Bitmap.createScaledBitmap(this, w, h, false)
}

// A stand-in for Catalano Framework's FastBitmap (Catalano.Imaging, not served here), written from
// its caller GlobalImageEditor.generateColors: FastBitmap(bitmap), width, height, getRGB(index).
package Catalano.Imaging

import android.graphics.Bitmap
import android.graphics.Color

/** The pixels of a bitmap read once into memory, row by row. */
class FastBitmap(bitmap: Bitmap) {
    val width = bitmap.width
    val height = bitmap.height
    private val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }

    /** Red, green and blue (0..255) of the pixel at [index] (row * width + column). */
    fun getRGB(index: Int): IntArray = pixels[index].let { intArrayOf(Color.red(it), Color.green(it), Color.blue(it)) }
}

package lor.and.company.kompanion.core.colors.m3.quantize

/**
 * Material Color Utilities' Celebi quantizer: up to maxColors colours of the pixels, each with its
 * pixel count.
 */
object QuantizerCelebi {
    /**
     * Keys are ARGB colours and values are pixel counts. The library's map is returned without
     * copying.
     */
    fun quantize(pixels: IntArray, maxColors: Int): Map<Int, Int> =
        com.google.android.material.color.utilities.QuantizerCelebi.quantize(pixels, maxColors)
}

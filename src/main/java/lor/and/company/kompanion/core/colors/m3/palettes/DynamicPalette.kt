package lor.and.company.kompanion.core.colors.m3.palettes

import androidx.core.graphics.ColorUtils
import timber.log.Timber

class DynamicPalette(val calculation: (shade: Int) -> Int) {

    /**
     * Maps each shade to its computed color, so calculation runs at most once per shade.
     */
    private val cache = mutableMapOf<Int, Int>()

    fun get(shade: Int): Int {
        Timber.d("get: $shade")
        return if (cache.keys.contains(shade)) {
            cache[shade]!!
        } else {
            val color = calculation(shade)
            // The alpha is forced to 255, so every lookup of this shade returns the same opaque color.
            cache[shade] = ColorUtils.setAlphaComponent(color, 255)

            cache[shade]!!
        }
    }
}

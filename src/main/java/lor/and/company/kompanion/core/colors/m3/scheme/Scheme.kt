package lor.and.company.kompanion.core.colors.m3.scheme

import com.google.android.material.color.utilities.CorePalette
import com.google.android.material.color.utilities.TonalPalette
import lor.and.company.kompanion.core.colors.intermediate.LightDarkMaterialPalette
import lor.and.company.kompanion.core.colors.m3.palettes.DynamicPalette

/**
 * A Material scheme kept as its source colour, so standardize() builds both the light and the dark
 * roles and the system palettes. The colour science is Material Color Utilities'. The default
 * source is Google blue, Material's fallback seed.
 */
class Scheme(val sourceColor: Int = 0xFF4285F4.toInt()) {

    /**
     * Each call builds a new CorePalette from the source colour.
     */
    fun standardize(): LightDarkMaterialPalette {
        // Alpha is ignored: callers pass Srgb.toRgb8(), whose alpha is 0
        val core = CorePalette.of(sourceColor or 0xFF000000.toInt())
        return LightDarkMaterialPalette(
            core.a1.shades(), core.a2.shades(), core.a3.shades(),
            core.n1.shades(), core.n2.shades(), core.error.shades()
        )
    }

    companion object {
        /**
         * light and dark build identical schemes. The theme is picked later from the palette's
         * light or dark roles.
         */
        fun light(argb: Int) = Scheme(argb)

        fun dark(argb: Int) = Scheme(argb)

        /**
         * The tonal palette read by system shade.
         */
        fun TonalPalette.shades() = DynamicPalette { shade -> tone(LightDarkMaterialPalette.toneOf(shade)) }
    }
}

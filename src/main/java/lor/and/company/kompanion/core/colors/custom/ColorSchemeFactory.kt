package lor.and.company.kompanion.core.colors.custom

import com.google.android.material.color.utilities.TonalPalette
import dev.kdrag0n.colorkt.cam.Zcam
import dev.kdrag0n.colorkt.cam.Zcam.Companion.toZcam
import dev.kdrag0n.colorkt.conversion.ConversionGraph.convert
import dev.kdrag0n.colorkt.data.Illuminants
import dev.kdrag0n.colorkt.gamut.LchGamut
import dev.kdrag0n.colorkt.gamut.LchGamut.clipToLinearSrgb
import dev.kdrag0n.colorkt.rgb.Srgb
import dev.kdrag0n.colorkt.tristimulus.CieXyz
import dev.kdrag0n.colorkt.tristimulus.CieXyzAbs.Companion.toAbs
import dev.kdrag0n.colorkt.ucs.lab.CieLab
import lor.and.company.kompanion.core.colors.intermediate.LightDarkMaterialPalette
import lor.and.company.kompanion.core.colors.m3.palettes.DynamicPalette
import lor.and.company.kompanion.core.colors.m3.scheme.Scheme.Companion.shades
import kotlin.math.max

/**
 * Custom palettes in ZCAM: each shade takes the lightness of its Material tone and its palette's hue
 * and chroma, clipped into sRGB. The accents follow the seed's hue, except the third accent, which
 * takes the hue of the colour given as hue; the chroma multiplier scales the accents' chroma.
 */
class ColorSchemeFactory(
    private val chroma: Double,
    isMightyBright: Boolean,
    private val isContentBased: Boolean,
    private val hue: Int,
    private val whiteLuminance: Double,
    private val isVibrant: Boolean
) {

    // Average surround, 40% adapting luminance, mid-grey background, D65 white (as SwatchSelectorAdapter)
    private val cond = Zcam.ViewingConditions(
        0.69,
        0.4 * whiteLuminance,
        CieLab(50.0, 0.0, 0.0).toXyz().y * whiteLuminance,
        Illuminants.D65.toAbs(whiteLuminance),
    )

    // Mighty bright keeps shades vivid, giving up lightness to hold chroma (as the swatch preview does);
    // otherwise lightness is kept and chroma cut.
    private val clipMethod =
        if (isMightyBright) LchGamut.ClipMethod.ADAPTIVE_TOWARDS_MID else LchGamut.ClipMethod.PRESERVE_LIGHTNESS

    fun getColor(color: Srgb) = ColorScheme(color)

    /**
     * Converts at the factory's white luminance so that seed colours and palette shades share the
     * same viewing conditions.
     */
    private fun Srgb.zcam() = convert<CieXyz>().toAbs(whiteLuminance).toZcam(cond, include2D = false)

    private fun palette(hue: Double, chroma: Double) = DynamicPalette { shade ->
        when (shade) {
            // Shades 0 and 1000 are fixed white and black and skip the gamut clip.
            0 -> 0xFFFFFFFF.toInt()
            1000 -> 0xFF000000.toInt()
            else -> {
                val tone = LightDarkMaterialPalette.toneOf(shade).toDouble()
                // The tone is read as the CIELAB L* of a neutral grey and turned into ZCAM
                // lightness. For example, shade 600 becomes tone 40, which keeps shades in line
                // with Material tones.
                val lightness = CieLab(tone, 0.0, 0.0).toXyz().toAbs(whiteLuminance).toZcam(cond, include2D = false).lightness
                // The or forces full alpha onto the packed RGB result.
                Zcam(lightness = lightness, chroma = chroma, hue = hue, viewingConditions = cond)
                    .clipToLinearSrgb(clipMethod).toSrgb().toRgb8() or 0xFF000000.toInt()
            }
        }
    }

    inner class ColorScheme(private val seed: Srgb) {
        fun standardize(): LightDarkMaterialPalette {
            val primary = seed.zcam()
            // The Int is read as a packed colour, and only its ZCAM hue is used, for the third
            // accent.
            val third = Srgb(hue).zcam()
            // Content-based keeps the seed's own chroma; otherwise it is raised to Material's accent floor
            val accent = if (isContentBased) primary.chroma else max(primary.chroma, MIN_ACCENT_CHROMA)
            // Vibrant doubles the chroma of the secondary accents and the neutrals
            val boost = if (isVibrant) 2.0 else 1.0
            // Example with accent 12, multiplier 1 and boost 1: a1 12, a2 4, a3 6, n1 1, n2 2.
            // Vibrant makes these 12, 8, 12, 2, 4. n1 and n2 ignore the multiplier.
            return LightDarkMaterialPalette(
                palette(primary.hue, accent * chroma),
                palette(primary.hue, accent / 3 * boost * chroma),
                palette(third.hue, accent / 2 * boost * chroma),
                palette(primary.hue, accent / 12 * boost),
                palette(primary.hue, accent / 6 * boost),
                TonalPalette.fromHueAndChroma(ERROR_HUE, ERROR_CHROMA).shades()
            )
        }
    }

    companion object {
        // Material's primary chroma floor (CAM16 48) in ZCAM chroma under these viewing conditions
        private const val MIN_ACCENT_CHROMA = 9.0

        // Material's error palette (CAM16 hue and chroma)
        private const val ERROR_HUE = 25.0
        private const val ERROR_CHROMA = 84.0

        /**
         * algo becomes the white luminance of the viewing conditions.
         */
        fun getFactory(
            chroma: Double,
            isMightyBright: Boolean,
            isContentBased: Boolean,
            hue: Int,
            algo: Double,
            isVibrant: Boolean
        ) = ColorSchemeFactory(chroma, isMightyBright, isContentBased, hue, algo, isVibrant)
    }
}

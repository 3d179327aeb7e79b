package lor.and.company.kompanion.core.colors.intermediate

import lor.and.company.kompanion.core.colors.m3.palettes.DynamicPalette

/**
 * The light and dark Material colour roles and the Android system palettes (a1-a3 accents, n1-n2
 * neutrals), all read from the same tonal palettes, each keyed by system shade.
 */
class LightDarkMaterialPalette(
    val a1: DynamicPalette,
    val a2: DynamicPalette,
    val a3: DynamicPalette,
    val n1: DynamicPalette,
    val n2: DynamicPalette,
    val error: DynamicPalette
) {
    /**
     * Both themes exist from construction. map() builds a new map and reads the palettes again on
     * every call.
     */
    val light = Roles(isDark = false)
    val dark = Roles(isDark = true)

    /**
     * Palette name (a1, a2, a3, n1, n2) to shade to ARGB.
     */
    fun shadesToMap(): Map<String, Map<Int, Int>> =
        mapOf("a1" to a1, "a2" to a2, "a3" to a3, "n1" to n1, "n2" to n2).mapValues { (_, palette) ->
            SHADES.associateWith { palette.get(it) }
        }

    /**
     * The Material roles of one theme. Each role takes one shade of one palette, the tones Material's
     * Scheme uses (light primary tone 40 = shade 600, dark primary tone 80 = shade 200, and so on).
     */
    inner class Roles(private val isDark: Boolean) {
        fun map(): Map<String, Int> {
            val roles = mutableMapOf<String, Int>()
            fun put(role: String, palette: DynamicPalette, lightShade: Int, darkShade: Int) {
                // Each role names its light shade first and its dark shade second.
                roles[role] = palette.get(if (isDark) darkShade else lightShade)
            }
            listOf("primary" to a1, "secondary" to a2, "tertiary" to a3, "error" to error).forEach { (name, palette) ->
                val title = name.replaceFirstChar { it.uppercase() }
                put(name, palette, 600, 200)
                // In light themes the on-colours use shade 0, which is always white.
                put("on$title", palette, 0, 800)
                put("${name}Container", palette, 100, 700)
                put("on${title}Container", palette, 900, 100)
            }
            put("background", n1, 10, 900)
            put("onBackground", n1, 900, 100)
            put("surface", n1, 10, 900)
            put("onSurface", n1, 900, 100)
            put("surfaceVariant", n2, 100, 700)
            put("onSurfaceVariant", n2, 700, 200)
            put("outline", n2, 500, 400)
            // shadow is black (shade 1000) in both themes.
            put("shadow", n1, 1000, 1000)
            put("inverseSurface", n1, 800, 100)
            put("inverseOnSurface", n1, 50, 800)
            put("inversePrimary", a1, 200, 600)
            return roles
        }
    }

    companion object {
        /**
         * The system palette shades, from white (0) to black (1000).
         */
        val SHADES = listOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000)

        /**
         * Material tone (L*) of a system shade: 0 -> 100, 10 -> 99, 50 -> 95, 100 -> 90, ..., 1000 -> 0.
         */
        fun toneOf(shade: Int) = when (shade) {
            // Integer division applies: shade 600 gives 40, 1000 gives 0, and any shade above 1000
            // gives a negative tone.
            10 -> 99
            50 -> 95
            else -> 100 - shade / 10
        }
    }
}

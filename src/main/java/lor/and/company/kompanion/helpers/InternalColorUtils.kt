/*
 * Picks black or white to contrast with a color by weighted brightness; for example, yellow
 * (255,255,0) scores about 226, which is above 186, so it gets black.
 */
package lor.and.company.kompanion.helpers

import android.graphics.Color

object InternalColorUtils {
    fun getContrastColor(colorIntValue: Int): Int {
        return if (Color.red(colorIntValue) * 0.299 + (Color.green(colorIntValue) * 0.587 + Color.blue(
                colorIntValue
            ) * 0.114) > 186
        ) {
            Color.BLACK
        } else {
            Color.WHITE
        }
    }
}

// A stand-in for andcolorpicker's HSLColorPickerSeekBar (codes.side:andcolorpicker, not served
// here), written from its callers: fragment_hsl's three bars, FragmentHslBinding and HSLFragment.
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar

/**
 * Edits the hue (0..360), saturation or lightness (0..100) of an [IntegerHSLColor], as the layout's
 * `hslMode` attribute says (hue, saturation or lightness; hue when absent); the thumb shows the colour.
 */
class HSLColorPickerSeekBar(context: Context, attrs: AttributeSet?) :
    ColorSeekBar<IntegerHSLColor>(context, attrs) {
    enum class Mode(val maxProgress: Int) { MODE_HUE(360), MODE_SATURATION(100), MODE_LIGHTNESS(100) }

    val mode: Mode = modeOf(attrs)
    override var pickedColor = IntegerHSLColor()

    init {
        max = mode.maxProgress
        writeProgress(progress)
        refreshColor()
    }

    override fun writeProgress(progress: Int) {
        when (mode) {
            Mode.MODE_HUE -> pickedColor.intH = progress
            Mode.MODE_SATURATION -> pickedColor.intS = progress
            Mode.MODE_LIGHTNESS -> pickedColor.intL = progress
        }
    }

    override fun refreshColor() {
        val c = pickedColor
        thumbTintList = ColorStateList.valueOf(ColorUtils.HSLToColor(floatArrayOf(c.floatH, c.floatS, c.floatL)))
    }

    private companion object {
        /** Reads `hslMode` by name: an enum index (0, 1, 2) or the word. */
        fun modeOf(attrs: AttributeSet?): Mode {
            val i = (0 until (attrs?.attributeCount ?: 0)).firstOrNull { attrs!!.getAttributeName(it) == "hslMode" }
                ?: return Mode.MODE_HUE
            return Mode.values().getOrNull(attrs!!.getAttributeIntValue(i, -1))
                ?: Mode.values().first { it.name.equals("MODE_" + attrs.getAttributeValue(i), ignoreCase = true) }
        }
    }
}

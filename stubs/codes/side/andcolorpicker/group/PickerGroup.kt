// A stand-in for andcolorpicker's PickerGroup (codes.side:andcolorpicker, not served here), written
// from its callers: HSLFragment's registerPickers, addListener and clearListeners.
package codes.side.andcolorpicker.group

import codes.side.andcolorpicker.view.picker.ColorSeekBar

/** Pickers that edit one shared colour; a move of any of them is reported to the listeners. */
class PickerGroup<C> {
    private val pickers = mutableListOf<ColorSeekBar<C>>()
    private val listeners = mutableListOf<ColorSeekBar.OnColorPickListener<ColorSeekBar<C>, C>>()

    /** Adds [picker], which takes the group's colour and writes its own component into it. */
    fun registerPicker(picker: ColorSeekBar<C>) {
        pickers.firstOrNull()?.let {
            picker.pickedColor = it.pickedColor
            picker.writeProgress(picker.progress)
        }
        pickers += picker
        picker.group = this
        pickers.forEach { it.refreshColor() }
    }

    fun addListener(listener: ColorSeekBar.OnColorPickListener<ColorSeekBar<C>, C>) {
        listeners += listener
    }

    fun clearListeners() = listeners.clear()

    internal fun onPicked(picker: ColorSeekBar<C>, value: Int) {
        pickers.forEach { it.refreshColor() }
        // A copy: listeners may clear and re-add themselves while being told.
        listeners.toList().forEach { it.onColorChanged(picker, picker.pickedColor, value) }
    }
}

fun <C> PickerGroup<C>.registerPickers(vararg pickers: ColorSeekBar<C>) = pickers.forEach { registerPicker(it) }

// A stand-in for andcolorpicker's ColorSeekBar (codes.side:andcolorpicker, not served here),
// written from its callers: HSLFragment's DefaultOnColorPickListener and PickerGroup.
package codes.side.andcolorpicker.view.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import codes.side.andcolorpicker.group.PickerGroup

/** A seek bar that edits one component of [pickedColor]; each move is reported to its group. */
abstract class ColorSeekBar<C>(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    interface OnColorPickListener<S : ColorSeekBar<C>, C> {
        fun onColorChanged(picker: S, color: C, value: Int)
    }

    open class DefaultOnColorPickListener<S : ColorSeekBar<C>, C> : OnColorPickListener<S, C> {
        override fun onColorChanged(picker: S, color: C, value: Int) {}
    }

    /** The colour edited; the pickers of one group share one instance. */
    abstract var pickedColor: C

    /** Writes [progress] into this bar's component of [pickedColor]. */
    abstract fun writeProgress(progress: Int)

    /** Shows [pickedColor] on the bar. */
    abstract fun refreshColor()

    internal var group: PickerGroup<C>? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                writeProgress(progress)
                refreshColor()
                group?.onPicked(this@ColorSeekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}

/*
 * The Int counterpart of DoubleRangeView. Four buttons step value by a small step (default 1) or a
 * large step (default 2) in either direction. Each press goes through calculate, which adds the
 * step, applies the zero floor and the max and min bounds, updates the text and notifies the
 * listener.
 */
package lor.and.company.kompanion.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import lor.and.company.kompanion.databinding.ViewRangeBinding

class NumberRangeView(val c: Context, attrs: AttributeSet): ConstraintLayout(c, attrs) {

    var max: Int? = null
    var min: Int? = null
    /**
     * Like the Double view, direct assignment only refreshes the text and skips clamping and the
     * listener.
     */
    var value: Int = 0
         set(value) {
             field = value
             binding.valView.setText(value.toString())
         }
    var allowNegatives = false
    var binding = ViewRangeBinding.inflate(LayoutInflater.from(context), this, true)

    var mSmallerIncrement = 1
    var mLargerIncrement = 2

    init {
        binding.bback.setOnClickListener {
            calculate(mLargerIncrement * (-1))
        }
        binding.back.setOnClickListener {
            calculate(mSmallerIncrement * (-1))
        }
        binding.forward.setOnClickListener {
            calculate( mSmallerIncrement)
        }
        binding.fforward.setOnClickListener {
            calculate(mLargerIncrement)
        }
        binding.valView.setText(value.toString())
    }

    /**
     * For example, value 3 with a larger step of 2 and max 4 becomes 5, which is capped to 4. With
     * negatives off and min -2, value 1 with step -2 becomes -1, which is raised to 0, and min
     * leaves it there.
     */
    fun calculate(increment: Int) {
        value = value + increment
        if (value < 0 && !allowNegatives) {
            value = 0
        }
        if (max != null) {
            if (value > max!!) {
                value = max!!
            }
        }
        if (min != null) {
            if (value < min!!) {
                value = min!!
            }
        }
        binding.valView.setText(value.toString())
        listener?.invoke(value)
    }

    /**
     * The values are stored as given; a negative step makes the forward buttons count down.
     */
    fun setIncrement(smaller: Int, larger: Int) {
        mSmallerIncrement = smaller
        mLargerIncrement = larger
    }

    var listener: ((Int) -> Unit) ?= null
    fun setOnValueChangeListener(l: (Int) -> Unit) {
        listener = l
    }
}

/*
 * A stepper control that holds a Double and shows it in the inflated value view. Its four buttons
 * move the value down or up by a small or a large step. Every press goes through calculate, which
 * adds the step, clamps the result, rewrites the text and then calls the listener.
 */
package lor.and.company.kompanion.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import lor.and.company.kompanion.databinding.ViewRangeBinding

class DoubleRangeView(val c: Context, attrs: AttributeSet): ConstraintLayout(c, attrs) {

    var max: Double? = null
    var min: Double? = null
    /**
     * The setter only refreshes the shown text. Assigning value directly is not clamped and does
     * not reach the listener.
     */
    var value: Double = 0.0
         set(value) {
             field = value
             binding.valView.setText(value.toString())
         }
    var allowNegatives = false

    var binding = ViewRangeBinding.inflate(LayoutInflater.from(context), this, true)
    var mSmallerIncrement = 0.5
    var mLargerIncrement = 1.0

    init {
        binding.bback.setOnClickListener {
            // The outer buttons use the larger step and the inner ones the smaller step, negated
            // for the backward pair.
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
     * The clamps run in order: zero floor, then max, then min, so min wins over the floor. For
     * example, 0.2 with step -0.5 gives -0.3, which becomes 0.0 with negatives off, and then a min
     * of 1.0 lifts it to 1.0.
     */
    fun calculate(increment: Double) {
        value = value + increment
        if (value < 0 && !allowNegatives) {
            value = 0.0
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

    fun setIncrement(smaller: Double, larger: Double) {
        mSmallerIncrement = smaller
        mLargerIncrement = larger
    }

    var listener: ((Double) -> Unit) ?= null
    fun setOnValueChangeListener(l: (Double) -> Unit) {
        listener = l
    }
}

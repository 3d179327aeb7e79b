/*
 * A container view that inflates its dropdown layout into itself from each of its three
 * constructors. Each constructor also sets a click listener that only writes a debug line through
 * Timber. Layout is handed straight to ConstraintLayout.
 */
package lor.and.company.kompanion.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import lor.and.company.kompanion.databinding.ViewDropdownBinding
import timber.log.Timber

class DropdownView: ConstraintLayout {

    /**
     * This is lateinit because there is no initializer; every constructor assigns it right after
     * super, before anything else can read it.
     */
    lateinit var binding: ViewDropdownBinding

    constructor(context: Context): super(context) {
        binding = ViewDropdownBinding.inflate(LayoutInflater.from(context), this, true)
        // Clicking the view itself only logs; nothing opens or changes here.
        this.setOnClickListener {
            Timber.d("TESTIE: FUCK!")
        }
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        binding = ViewDropdownBinding.inflate(LayoutInflater.from(context), this, true)
        this.setOnClickListener {
            Timber.d("TESTIE: FUCK!")
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = ViewDropdownBinding.inflate(LayoutInflater.from(context), this, true)
        this.setOnClickListener {
            Timber.d("TESTIE: FUCK!")
        }
    }

    /**
     * Lays out the inflated layout as ConstraintLayout does.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }
}

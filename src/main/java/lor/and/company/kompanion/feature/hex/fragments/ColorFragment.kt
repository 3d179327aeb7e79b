/*
 * Base for fragments that can be handed a color Int to display and edit.
 */
package lor.and.company.kompanion.feature.hex.fragments

import androidx.fragment.app.Fragment

abstract class ColorFragment: Fragment() {
    abstract fun setColor(color: Int)
}

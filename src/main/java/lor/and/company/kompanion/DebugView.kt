/*
 * Declares a dialog fragment with no members of its own.
 */
package lor.and.company.kompanion

import androidx.fragment.app.DialogFragment

class DebugView : DialogFragment() {
}

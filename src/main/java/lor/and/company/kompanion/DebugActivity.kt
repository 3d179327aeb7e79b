/*
 * Declares an activity with no members, adding nothing to AppCompatActivity.
 */
package lor.and.company.kompanion

import androidx.appcompat.app.AppCompatActivity

class DebugActivity : AppCompatActivity() {

}

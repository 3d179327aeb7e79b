/*
 * Holds the exception name, message and link that ErrorActivity passes to ErrorView.
 */
package lor.and.company.kompanion

import androidx.lifecycle.ViewModel

data class ErrorViewModel(
    val exceptionName: String,
    val exceptionMessage: String,
    val link: String,
) : ViewModel() {

}

/*
 * Stores each filter string passed to it into the shared Compose filter-text state.
 */
package lor.and.company.kompanion.feature.app

import androidx.compose.runtime.MutableState

internal class AppListFilterTextHandler(private val filterText: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        filterText.value = value
    }
}

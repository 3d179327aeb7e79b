/*
 * A composable label that reads "Search apps" in the theme's onPrimary color, held as a lambda for
 * slot parameters.
 */
package lor.and.company.kompanion.feature.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val searchAppsLabel: @Composable () -> Unit = {
    Text(
        text = "Search apps",
        color = MaterialTheme.colorScheme.onPrimary
    )
}

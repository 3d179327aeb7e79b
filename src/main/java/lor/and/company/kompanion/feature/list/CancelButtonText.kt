/*
 * Draws a white "CANCEL" label in the theme's button style. As a RowScope extension it can be
 * called only inside row content, such as a button's.
 */
package lor.and.company.kompanion.feature.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.CancelButtonText() {
    Text(
        text = "CANCEL",
        color = Color.White,
        style = MaterialTheme.typography.button
    )
}

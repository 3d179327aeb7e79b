/*
 * Holds a composable that draws the outlined Add icon, with no content description, tinted with
 * the theme's tertiary container color.
 */
package lor.and.company.kompanion.app.appList

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val addIconLambda: @Composable () -> Unit =
    { Icon(Icons.Outlined.Add, null, tint = MaterialTheme.colorScheme.tertiaryContainer) }

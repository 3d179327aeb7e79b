package lor.and.company.kompanion.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import lor.and.company.kompanion.R

/**
 * The app's dark Material 3 theme in its own colours: white text on the background and surface,
 * black or white on primary, whichever reads; the footer colour under the accent. errorContainer
 * keeps the dark scheme's red; M2 typography keeps its defaults.
 */
@Composable
fun KompanionTheme(content: @Composable () -> Unit) {
    // Read once, so the same colour feeds primary, the onPrimary choice and onTertiaryContainer.
    val primary = colorResource(R.color.colorPrimary)
    // A luminance above 0.5 picks black text. White (1.0) gets black text, and pure blue (about
    // 0.07) gets white.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = primary,
            onPrimary = if (primary.luminance() > 0.5f) Color.Black else Color.White,
            background = colorResource(R.color.colorBg),
            onBackground = Color.White,
            surface = colorResource(R.color.colorBg),
            onSurface = Color.White,
            tertiaryContainer = colorResource(R.color.colorFooter),
            onTertiaryContainer = primary,
        ),
        content = content
    )
}

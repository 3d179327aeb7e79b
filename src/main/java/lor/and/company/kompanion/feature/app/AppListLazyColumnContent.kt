/*
 * Renders a list of apps as clickable LazyColumn rows, each showing an icon, the app name and,
 * when present, an icon pack name. The class is a function over LazyListScope, so invoking it with
 * a scope adds the rows to that list. A tap on a row hands that row's App back through the
 * supplied callback.
 */
package lor.and.company.kompanion.feature.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

internal class AppListLazyColumnContent(
    private val apps: List<App>,
    private val onClick: (App) -> Unit,
): (LazyListScope) -> Unit {
    /**
     * Each call adds one item per app to the given scope, in list order.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null key, Compose keys rows by position, so row state follows the index rather
        // than a particular app when the list changes.
        lazyColumn.items(
            items = apps,
            key = null
        ) { app ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(app) },
            ) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Loads the app's scaled bitmap at a requested size of 32 pixels with a 250 ms
                    // crossfade, drawn into a 32 dp box.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(app.scaledBitmap)
                            .size(32)
                            .crossfade(250)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    Column {
                        Text(
                            text = app.name,
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                        // The second, smaller line appears only when the app has a supported icon
                        // pack; otherwise the column holds the name alone.
                        app.supportedIconPack?.let {
                            Text(
                                text = it.name,
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }
    }
}

// The call form AppListBase uses: adds one row per app to the LazyColumn.
internal fun LazyListScope.appItems(apps: List<App>, onClick: (App) -> Unit) = AppListLazyColumnContent(apps, onClick)(this)

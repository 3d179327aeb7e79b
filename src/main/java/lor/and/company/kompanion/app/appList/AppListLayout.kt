/*
 * Renders a scrolling list of app shortcuts from the view model. It shows a spinner while loading,
 * the word "empty" when the list has no entries, and otherwise one clickable row per app with its
 * icon, name, an uninstalled marker and its index. Tapping a row hands that row's index to
 * onClick, while the floating add button hands over the view model's nextIndex. Drawing the rows
 * also advances nextIndex, so the value the add button uses depends on the list having been
 * composed first.
 */
package lor.and.company.kompanion.app.appList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import lor.and.company.kompanion.compose.FullscreenBase
import lor.and.company.kompanion.helpers.DBHelper
import timber.log.Timber

@Composable
fun AppListLayout(model: AppListActivity.AppListViewModel? = null, onClick: (Int) -> Unit) {

    // The model parameter defaults to null but is forced non-null here, so calling without a model
    // throws before anything is drawn, and the later null check around the button is then always
    // true.
    val viewModel = model!!

    val appList by viewModel.appList.observeAsState()
    // With true as the initial value, the spinner shows until the LiveData emits, so the forced
    // unwrap below only fails if null is posted.
    val isLoading by viewModel.isLoading.observeAsState(true)

    val ctx = LocalContext.current
    // The trailing slash lets filenames be appended directly, as in filesDir + "/images/" +
    // "icon.png".
    val path = ctx.filesDir.absolutePath + "/images/"

    FullscreenBase(
        title = "APP SHORTCUTS",
        floatingActionButton = {
            if (model != null)
                FloatingActionButton(
                    onClick = { onClick(model.nextIndex) },
                    backgroundColor = MaterialTheme.colorScheme.onTertiaryContainer,
                    content = { Icon(Icons.Default.Add, null) },
                )
        },
    ) { padding: PaddingValues ->

        Box(modifier = Modifier.padding(padding)) {

            if (isLoading!!) {
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {

                        CircularProgressIndicator(
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = Color.White,
                        )

                        Text(
                            text = "Loading apps",
                            color = Color.White,
                            style = androidx.compose.material.MaterialTheme.typography.caption,
                        )
                    }
                }
            } else {

                // appList has no initial value here, so this relies on the list being set before
                // isLoading turns false; a null list at that point throws.
                val apps = appList!!

                if (apps.isEmpty()) {

                    Text("empty")

                } else {

                    // Logs every icon path that the rows below will try to load.
                    apps.forEach { Timber.d("%s%s", path, it.filename) }

                    val scrollable = rememberScrollState()

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollable)) {

                        apps.forEach {
                            // index is text: it is shown as-is in the row and parsed with toInt
                            // for comparison and for clicks, which throws on non-numeric values.
                            val index = it.appIndex!!

                            // Each entry whose index equals the current nextIndex bumps it by one,
                            // in list order. Starting from 0 with indices "0","1","3", it becomes
                            // 1, then 2, and stays 2 at "3". With the order "1","0" it ends at 1
                            // even though 1 is taken, so the result assumes ascending order.
                            if (index.toInt().compareTo(viewModel.nextIndex) == 0)
                                viewModel.nextIndex++

                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onClick(it.appIndex!!.toInt()) }
                            ) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {

                                    // The image is decoded at 32 pixels and displayed in a 40dp
                                    // box, fading in over 100 ms.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(path + it.filename)
                                            .crossfade(100)
                                            .size(32)
                                            .build(),

                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp),
                                    )

                                    Column {

                                        Text(it.name!!)

                                        // isInstalled is an extension defined inside DBHelper.App,
                                        // which is why it is called within that scope.
                                        if (!with(DBHelper.App) { it.isInstalled(LocalContext.current) })
                                            Text("UNINSTALLED", style = MaterialTheme.typography.labelSmall)
                                    }

                                    // The weighted spacer takes the remaining width, pushing the
                                    // index text to the row's end.
                                    Spacer(modifier = Modifier.weight(1f))

                                    Text(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

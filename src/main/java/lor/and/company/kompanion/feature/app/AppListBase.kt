/*
 * Shows a searchable list of apps for editing, fed by two LiveData streams from
 * AppEditorViewModel. A coloured header holds a logo, a title and a filter field whose text lives
 * only in local Compose state. The body below switches between a loading indicator, a no-results
 * message and a lazy list. Each recomposition filters the observed apps against the current filter
 * text. A tap on a row is handed back to the caller through onClick, and the view model is only
 * read here.
 */
package lor.and.company.kompanion.feature.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.compose.theme.KompanionTheme

/**
 * Takes the view model whose isLoading and apps streams drive the screen, and a callback that
 * receives the App picked from the list.
 */
@Composable
fun AppListBase(viewModel: AppEditorViewModel, onClick: (App) -> Unit) {
    // Starts as true, so the loading indicator shows from the first frame until the LiveData emits
    // its first value.
    val isLoading by viewModel.isLoading.observeAsState(true)
    // No initial value is given, so apps is null until the first emission; while it is null and
    // loading is over, the filter chain below yields nothing and the body stays blank.
    val apps by viewModel.apps.observeAsState()

    // Held with remember only, so the filter survives recompositions but resets when this
    // composable leaves the composition, for example on a configuration change.
    var filterText by remember { mutableStateOf("") }

    KompanionTheme {
        // Insets everything by 32dp and anchors the content to the bottom centre when it is
        // shorter than the available space.
        Box(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(MaterialTheme.colorScheme.primary)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.kompanionlogo),
                                contentDescription = "Kompanion logo",
                                modifier = Modifier.height(24.dp),
                                colorFilter = ColorFilter.tint(Color.Black)
                            )
                            Text(text = "EDIT APP", fontFamily = headerFont, color = Color.Black)
                            // Text, cursor and both border states all use onPrimary so the field
                            // stays readable against the primary-coloured header.
                            val colors = TextFieldDefaults.outlinedTextFieldColors(
                                focusedTextColor = MaterialTheme.colorScheme.onPrimary, unfocusedTextColor = MaterialTheme.colorScheme.onPrimary,
                                cursorColor = MaterialTheme.colorScheme.onPrimary,
                                focusedBorderColor = MaterialTheme.colorScheme.onPrimary,
                                unfocusedBorderColor = MaterialTheme.colorScheme.onPrimary
                            )
                            // Each keystroke writes filterText, which recomposes the body and
                            // re-runs the filter over apps.
                            OutlinedTextField(
                                value = filterText,
                                onValueChange = { filterText = it },
                                modifier = Modifier
                                    .padding(PaddingValues(top = 16.dp))
                                    .fillMaxWidth(),
                                label = { Text("Filter") },
                                colors = colors,
                            )
                        }
                    }
                }

                // Fills the space left under the header, so the centred loading and empty states
                // sit in the middle of the body rather than the whole screen.
                Box(
                    modifier = Modifier.background(color = colorResource(id = R.color.colorBg)).fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Loading takes priority, so the list or the empty message appears only once
                    // isLoading is false.
                    if (isLoading == true) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                LinearProgressIndicator(color = Color.White)
                                Text(
                                    text = "Loading",
                                    color = Color.White,
                                    style = androidx.compose.material.MaterialTheme.typography.caption
                                )
                            }
                        }
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // The filter runs again on every recomposition with no caching, and
                            // the null-safe calls skip the whole branch while apps is still null.
                            apps?.filter {
                                // Blank text, including text of only spaces, keeps every app;
                                // otherwise the match is a case-insensitive substring of the name,
                                // so "cam" keeps "Camera" and "My Camera" but drops "Clock".
                                filterText.isBlank() || it.name.lowercase().contains(filterText.lowercase())
                            }?.also {
                                // Reached both when the app list itself is empty and when the
                                // filter matches nothing; the same message shows in either case.
                                if (it.isEmpty()) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.spacedBy(8.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Icon(
                                                modifier = Modifier.size(64.dp),
                                                imageVector = Icons.Outlined.Close,
                                                tint = Color.White,
                                                contentDescription = null
                                            )
                                            Text(
                                                text = "No results found",
                                                color = Color.White,
                                                style = androidx.compose.material.MaterialTheme.typography.caption
                                            )
                                        }
                                    }
                                } else {
                                    // Only the filtered apps reach the list, which is padded 8dp
                                    // above and below its content with no horizontal padding.
                                    LazyColumn(
                                        modifier = Modifier.fillMaxWidth(),
                                        contentPadding = PaddingValues(
                                            horizontal = 0.dp,
                                            vertical = 8.dp
                                        )
                                    ) {
                                        // Each App that appItems reports as clicked is forwarded
                                        // unchanged to this composable's onClick.
                                        appItems(it, onClick = { app -> onClick(app) })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

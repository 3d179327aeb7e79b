/*
 * Shows a themed popup with two tabs, "Statusbar" and "Navbar", linked to a horizontal pager. Each
 * page holds a row with a checkbox and a label. One pager state drives both views: tapping a tab
 * animates the pager to that page, and swiping the pager moves the tab indicator, because both
 * read the same current page.
 */
package lor.and.company.kompanion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import java.util.Locale
import kotlinx.coroutines.launch
import lor.and.company.kompanion.compose.PopupBase
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.compose.theme.KompanionTheme

/**
 * The opt-in is required because the accompanist pager APIs used here are marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CutoutLayout() {
    // This list sets the number of pages, their order and the tab labels, and the pager's page
    // count is taken from its size.
    val tabs = listOf("Statusbar", "Navbar")
    // The tab row and the pager share this state, so the current page has one source of truth.
    val pagerState = rememberPagerState()
    // The animated scroll is a suspend call, so it runs in this scope, which is tied to the
    // composition and cancelled when the composable leaves it.
    val scope = rememberCoroutineScope()

    KompanionTheme {
        PopupBase(
            title = "Title",
            contentAlignment = Alignment.Center,
            body = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The selected index is read from the pager rather than stored separately, so
                    // the indicator also follows swipes.
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                    ) {
                        tabs.forEachIndexed { index, title ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = {
                                    scope.launch {
                                        // For example, from page 0, tapping "Navbar" (index 1)
                                        // animates to page 1, and the tab row then recomposes with
                                        // index 1 selected.
                                        pagerState.animateScrollToPage(index)
                                    }
                                },
                                text = {
                                    Text(text = title.uppercase(Locale.ROOT), fontFamily = headerFont)
                                }
                            )
                        }
                    }

                    HorizontalPager(
                        count = tabs.size,
                        state = pagerState,
                    ) {page ->
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The branch is picked by comparing the page's label with the list
                            // entries, so page 1 maps to the tabs[1] branch only while the two
                            // labels differ; with duplicate labels every page would take the first
                            // branch.
                            when (tabs[page]) {
                                tabs[0] -> {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Checkbox(checked = true, onCheckedChange = {})
                                        Text("Detect settings automatically")
                                    }
                                }

                                tabs[1] -> {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Checkbox(checked = true, onCheckedChange = {})
                                        Text("Detect settings automatically")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

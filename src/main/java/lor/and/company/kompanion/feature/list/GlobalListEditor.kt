/*
 * Shows a single-choice list built from the launch arguments and sends the chosen row back through
 * helper. OnCreate reads the name, separator, default index, items, title and description. It
 * turns each item into a ListItem, fails on an empty list, and clamps the default index into
 * range. Confirm sends the selected title as "list.<name>" and its index as "list.<name>.index",
 * then closes the task. Cancel closes the task without sending anything.
 */
package lor.and.company.kompanion.feature.list

import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.Header
import lor.and.company.kompanion.compose.ListItem
import lor.and.company.kompanion.compose.VerticalSingleList
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.compose.theme.KompanionTheme
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.EmptyList
import timber.log.Timber

class GlobalListEditor : AdInterruptActivity() {

    /**
     * Holds the selection that confirm reads. It starts at initialIndex, which OnCreate has
     * already clamped.
     */
    class ListViewModel(val items: List<ListItem>, initialIndex: Int) {
        var selected = MutableLiveData(initialIndex)

        /**
         * Setting value must happen on the main thread; the list's onSelect callback calls this
         * from composition.
         */
        fun onSelected(index: Int) {
            selected.value = index
        }
    }

    override fun OnCreate() {
        val name = checker.getString("name", false)
        // The separator defaults to ",".
        val separator = checker.getString("sep", true) ?: ","
        var index = checker.getInt("index", true) ?: 0
        val listString = checker.getString("items", false)
        // For example, "Red:warm,Blue" becomes ["Red:warm", "Blue"]. Absent items give an empty
        // list, which reaches the EmptyList throw. An empty string splits into one empty item.
        val itemsArray: List<String> = listString?.split(separator) ?: emptyList()
        val title = checker.getString("title", true)
        val description = checker.getString("desc", true)
        val listItemList = mutableListOf<ListItem>()
        itemsArray.forEach { item ->
            // Each entry is "title" or "title:subtitle"
            val parts = item.split(':')
            // Anything after a second colon is dropped: "a:b:c" gives title "a" and subtitle "b".
            val listItem = ListItem(parts[0])
            // An item with no colon keeps ListItem's default subtitle; the index error is only
            // logged.
            try {
                listItem.subtitle = parts[1]
            } catch (e: IndexOutOfBoundsException) {
                Timber.d("onCreate: ${e.message}")
            }
            listItemList.add(listItem)
        }
        val listItems = listItemList.toList()

        // Thrown before any UI is set.
        if (listItems.isEmpty()) throw EmptyList("items")

        // Checked against itemsArray.size, which equals listItems.size since each split piece
        // yields exactly one ListItem. A negative index starts at the first row.
        if (index < 0) index = 0
        // For example, with three items and index 3, a toast is shown and the first row is
        // selected.
        if (index >= itemsArray.size) {
            Toast.makeText(this, "Your default is larger than the list.", Toast.LENGTH_LONG).show()
            index = 0
        }

        val vm = ListViewModel(listItems, index)

        setContent {
            KompanionTheme {
                Box(
                    modifier = Modifier
                        .padding(32.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Column {
                        Header("SELECT AN ITEM")
                        Box(
                            modifier = Modifier.background(
                                colorResource(
                                    id = R.color.colorBg
                                )
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // The description is shown only inside the title block, so a
                                // description without a title is not displayed.
                                if (title != null) {
                                    Column {
                                        Text(
                                            text = title,
                                            color = Color.White,
                                            style = MaterialTheme.typography.h6,
                                            fontFamily = headerFont,
                                            lineHeight = 35.sp
                                        )
                                        if (description != null) {
                                            Text(text = description, color = Color.White)
                                        }
                                    }
                                }
                                // The list highlights index at first and reports each selection to
                                // vm, whose value is what confirm reads.
                                VerticalSingleList(
                                    items = vm.items,
                                    default = index,
                                    onSelect = { vm.onSelected(it) })
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Button(
                                        onClick = { finishAndRemoveTask() },
                                        modifier = Modifier.weight(1f),
                                        shape = RectangleShape,
                                        colors = buttonColor
                                    ) {
                                        CancelButtonText()
                                    }
                                    // vm.selected starts non-null, so the !! holds. name is
                                    // interpolated as is, so a missing name shows up as "null" in
                                    // the keys.
                                    OutlinedButton(
                                        onClick = {
                                            helper.sendData("list.$name", listItems[vm.selected.value!!].title)
                                            helper.sendData("list.$name.index", vm.selected.value.toString())
                                            finishAndRemoveTask()
                                        },
                                        modifier = Modifier.weight(1f),
                                        elevation = secondaryButtonElevation,
                                        shape = RectangleShape,
                                        border = BorderStroke(2.dp, Color.White),
                                        colors = buttonColor
                                    ) {
                                        Text(stringResource(id = R.string.confirm), color = Color.White)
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

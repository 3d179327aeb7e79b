/*
 * Provides shared Compose building blocks: a branded header bar, a single-choice vertical list and
 * a Modifier helper for conditional chaining. The list keeps the chosen index in its own saveable
 * state and reports each tap to the caller through onSelect. After the first composition the list
 * does not read the selection back from the caller. Colours are fixed white and black values
 * rather than theme colours.
 */
package lor.and.company.kompanion.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lor.and.company.kompanion.R
import java.util.Locale

/**
 * Draws a full-width bar in the header colour with the logo above the title, both tinted black.
 * The padding sits inside the coloured box, so the background reaches the screen edges.
 */
@Composable
fun Header(title: String) {
    Column {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.colorHeader)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.kompanionlogo),
                    contentDescription = "Kompanion logo",
                    modifier =
                        Modifier
                            .height(24.dp),
                    colorFilter = ColorFilter.tint(Color.Black),
                )
                // Uppercasing follows the device's default locale, so letters with locale-specific
                // case rules, such as the Turkish dotted i, change with the user's setting.
                Text(
                    text = title.uppercase(locale = Locale.getDefault()),
                    color = Color.Black,
                    fontFamily = headerFont,
                )
            }
        }
    }
}

/**
 * Shows each item as a bordered row and tracks one selected index, highlighting that row with a
 * white border and a check badge.
 */
@Composable
fun VerticalSingleList(
    items: List<ListItem> = emptyList(),
    default: Int = 0,
    onSelect: (Int) -> Unit,
) {
    // The default is read only when no saved value exists, so later changes to default do not move
    // the selection. The index survives configuration changes. If default falls outside 0 until
    // items.size, no row looks selected until one is tapped.
    val selected = rememberSaveable { mutableStateOf(default) }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(items) { i, item ->
            val selectedAlpha = if (i == selected.value) 1f else 0f
            // Selection is shown only through alpha: unselected rows still draw a fully
            // transparent border and badge, so every row keeps the same layout whether or not it
            // is selected.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .border(2.dp, Color.White.copy(alpha = selectedAlpha))
                        .clickable {
                            // Local state changes before the caller is notified, so the highlight
                            // moves even if onSelect does nothing. Tapping the row that is already
                            // selected still calls onSelect again.
                            selected.value = i
                            onSelect(i)
                        },
                contentAlignment = Alignment.TopEnd,
            ) {
                // This 42 dp square badge sits in the top-end corner and uses the same alpha as
                // the border, so it appears only on the selected row.
                Box(
                    modifier =
                        Modifier
                            .width(42.dp)
                            .alpha(selectedAlpha)
                            .aspectRatio(1f)
                            .background(Color.White),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_sharp_check_24),
                        "desc",
                        modifier = Modifier.width(24.dp).aspectRatio(1f),
                        tint = Color.Black,
                    )
                }
                // The 42 dp end padding matches the badge width, so title and subtitle text wrap
                // before they reach the check badge.
                Column(
                    modifier =
                        Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 42.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                ) {
                    Text(
                        text = item.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = headerFont,
                    )
                    // A subtitle line is added only when the item's subtitle is non-null;
                    // otherwise the row shows just the title and its padding.
                    item.subtitle?.let {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Applies modify only when condition is true, so a chain stays unbroken. For example,
 * Modifier.modifyIf(false) { it.padding(8.dp) } returns the receiver unchanged, while true returns
 * the padded modifier.
 */
fun Modifier.modifyIf(
    condition: Boolean,
    modify: (Modifier) -> Modifier,
): Modifier = if (condition) modify(this) else this

/*
 * Builds the Compose screen for applying an image. The screen shows a header, then either a
 * loading indicator or a color-style selector above a grid of color swatches. ImageEditorBase
 * reads the selected method and the method list from the view model's LiveData and passes them
 * down to VisibleSelector. A tap there writes the new choice back into the view model, and the
 * observed state carries it back down as the highlighted item. ColorGrid draws fixed swatches that
 * only log long-press drags.
 */
package lor.and.company.kompanion.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.ComposeImageEditor.ImageEditorViewModel
import lor.and.company.kompanion.compose.theme.KompanionTheme
import timber.log.Timber

/**
 * Pairs a regular face with a bold one, so text in this family with FontWeight.Bold uses the bold
 * font resource instead of a synthesized bold.
 */
val headerFont = FontFamily(
    Font(R.font.regular),
    Font(R.font.bold, FontWeight.Bold)
)

@Composable
fun ImageEditorBase(
    viewModel: ImageEditorViewModel = ImageEditorViewModel()
) {
    // observeAsState turns the LiveData into Compose state, so each new selection recomposes the
    // screen; until the LiveData holds a value, the initial string is used.
    val selected: String by viewModel.selectedMethod.observeAsState("Material You")
    // Fallback list that the selector shows until the view model's methods LiveData emits.
    val methods: List<String> by viewModel.methods.observeAsState(
        listOf(
            "Material You",
            "Custom"
        )
    )

    KompanionTheme {
        Column() {
            Header("APPLY IMAGE")
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.colorBg))
            ) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Reads the current value during composition; comparing against true makes a
                    // null value count as not loading, so the editor is shown.
                    if (viewModel.isLoading.value == true) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 4.dp)
                        ) {
                            CircularProgressIndicator(
                                color = Color.White,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )

                            Text(
                                "Loading image...",
                                style = MaterialTheme.typography.caption,
                                color = Color.White
                            )
                        }
                    } else {
                        Column() {
                            Text(
                                "COLOR STYLE",
                                style = MaterialTheme.typography.overline,
                                color = Color.White,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                            )

                            // The selector never moves its own highlight: onSelect writes to the
                            // view model, and the highlight changes only when the observed
                            // selected value returns here and is passed back in as the new
                            // argument.
                            VisibleSelector(methods,
                                selected ?: methods[0],
                                onSelect = { method ->
                                    viewModel.selectedMethod.value = method
                                })

                            ColorGrid()
                        }
                    }
                }
            }
        }

    }
}

@Composable
fun VisibleSelector(
    list: List<String> = listOf("Material You", "Custom"),
    selected: String = "Material You",
    onSelect: (s: String) -> Unit
) {
    // Keyed on the list argument, so a new list replaces the one shown
    val itemList by rememberSaveable(list) { mutableStateOf(list) }
    // Keyed on the incoming selection so the highlight follows it
    val selectedItem by rememberSaveable(selected) { mutableStateOf(selected) }

    Row(
        modifier = Modifier
            .border(BorderStroke(2.dp, Color.White))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        for (item: String in itemList) {
            // Equal weights give every option the same share of the row, so with the two default
            // options each takes half the width.
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .clickable {
                        // Only reports the tap; whether the selection actually changes is decided
                        // by the caller.
                        onSelect(item)
                    }
                    .modifyIf(
                        item == selectedItem,
                        modify = {
                            it.background(Color.White)
                        }
                    )
            ) {
                // The selected item gets a white background, so its text switches to black to stay
                // readable, while unselected items keep white text.
                Text(
                    text = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    color = when(item == selectedItem) {
                        true -> Color.Black
                        false -> Color.White
                    },
                    style = MaterialTheme.typography.button,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun ColorGrid(
    colors: List<Color> = listOf(
        Color.White,
        Color.Black,
        Color.Blue,
        Color.Red,
        Color.Green,
        Color.Yellow,
    ),
) {
    // Five fixed columns mean the six default colors fill one complete row and leave a single
    // swatch alone on a second row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
    ) {
        items(colors.size) {
            // aspectRatio 1 makes each swatch a square as wide as its column.
            Box(
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .background(colors[it])
                    .pointerInput(Unit) {
                        // With Unit as the key, this detector starts once per cell and is not
                        // restarted on recomposition. Drags register only after a long press.
                        // Inside onDragStart, it refers to the start offset, not the grid index.
                        // Consuming each change stops parent layouts from also handling the drag.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { Timber.d("Header: ${it}") },
                            onDragEnd = { },
                            onDragCancel = { },
                            onDrag = { change, dragAmount ->
                                Timber.d("Header: $change, $dragAmount")
                                change.consume()
                            },
                        )
                    }
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun DefaultPreview() {
    // Relies on the default parameter, so the preview builds its own view model and shows whatever
    // that instance holds, or the fallback values.
    ImageEditorBase()
}

/*
 * Builds a number editor dialog in Compose, with an optional title and description, a large
 * numeric field, four step buttons and a cancel/apply footer. A single saved string, textInput,
 * holds the value. Typing, horizontal dragging and the step buttons all write to it, and the field
 * reads it back as a whole number. Apply passes the stored string out unchanged, so a fractional
 * string left by dragging reaches onApply as it is. The flag useScroll decides whether dragging
 * moves the value and whether the step buttons are enabled.
 */
package lor.and.company.kompanion.feature.number

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.Header
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.feature.list.ApplyButtonText
import lor.and.company.kompanion.feature.list.CancelButtonText
import lor.and.company.kompanion.feature.list.buttonColor
import lor.and.company.kompanion.feature.list.secondaryButtonElevation
import org.apache.commons.lang3.math.NumberUtils

/**
 * Returns 0f without scrolling, so lifting the finger after a fast drag adds no momentum and the
 * value stops where the drag ended.
 */
val noFling = object : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float = 0f
}

/**
 * Keeps the background transparent in every state and draws content white, at half alpha when the
 * button is disabled.
 */
val textButtonColor = object : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> = mutableStateOf(Color.Transparent)
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> = mutableStateOf(Color.White.copy(if (enabled) 1f else 0.5f))
}
    
@Composable
fun NumberEditorBase(
    title: String? = "Sample Title",
    description: String? = "Description of the feature here.",
    initialValue: Int = 0,
    onApply: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // The value is kept as a string, not an Int, because dragging adds fractional amounts and the
    // field accepts raw typed text. rememberSaveable keeps it across configuration changes.
    val textInput = rememberSaveable { mutableStateOf(initialValue.toString()) }
    // Starts as true and is not changed anywhere in this composable. When false, dragging resets
    // the value to "0" and the step buttons are disabled.
    val useScroll = rememberSaveable{ mutableStateOf(true) }
    Column {
        Header("EDIT NUMBER")
        Box(modifier = Modifier.background(colorResource(id = R.color.colorBg))) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (title != null) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = title,
                            color = Color.White,
                            fontFamily = headerFont,
                            lineHeight = 35.sp,
                            style = MaterialTheme.typography.h6
                        )
                        if (description != null) {
                            Text(
                                text = description,
                                color = Color.White
                            )
                        }
                    }
                }
                // Horizontal scrolling nudges the value; the whole delta is reported as consumed
                val scrollableState = rememberScrollableState {
                    // Each drag delta is divided by 40 and added as a float, so 80 px of drag on
                    // "12" stores "14.0" and 20 px on "12" stores "12.5". The lambda returns the
                    // full delta, so no scroll passes to parent containers.
                    textInput.value = if (useScroll.value) (NumberUtils.createNumber(textInput.value).toFloat() + it/40).toString() else "0"
                    it
                }
                // Only horizontal drags are attached, and they go to the text field itself, so
                // dragging across the digits changes the number.
                val scrollModifier = Modifier.scrollable(
                    state = scrollableState,
                    orientation = Orientation.Horizontal,
                    flingBehavior = noFling
                )
                // Parses the stored string and truncates it to an Int for display, so "12.5" shows
                // as 12 while textInput still holds "12.5".
                val textValue = NumberUtils.createNumber(textInput.value).toInt().toString()
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                val textStyle = TextStyle(color = Color.White, fontSize = 50.sp, textAlign = TextAlign.Center)
                BasicTextField(
                    value = textValue,
                    onValueChange = { textInput.value = if (NumberUtils.isParsable(it)) it else "0" },
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    modifier = scrollModifier,
                    cursorBrush = SolidColor(colorResource(id = R.color.colorPrimary))
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each step button parses the current value, truncates it to an Int, then adds
                    // its step. The fraction is dropped, so "12.5" with -1 becomes "11".
                    TextButton(
                        onClick = { textInput.value = (NumberUtils.createNumber(textInput.value).toInt() - 5).toString() },
                        enabled = useScroll.value,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        colors = textButtonColor
                    ) {
                        Text("-5")
                    }
                    TextButton(
                        onClick = { textInput.value = (NumberUtils.createNumber(textInput.value).toInt() - 1).toString() },
                        enabled = useScroll.value,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        colors = textButtonColor
                    ) {
                        Text("-1")
                    }
                    TextButton(
                        onClick = { textInput.value = (NumberUtils.createNumber(textInput.value).toInt() + 1).toString() },
                        enabled = useScroll.value,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        colors = textButtonColor
                    ) {
                        Text("+1")
                    }
                    TextButton(
                        onClick = { textInput.value = (NumberUtils.createNumber(textInput.value).toInt() + 5).toString() },
                        enabled = useScroll.value,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        colors = textButtonColor
                    ) {
                        Text("+5")
                    }
                }
            }
        }
        Box(modifier = Modifier.background(colorResource(id = R.color.colorFooter))) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Runs the caller's onCancel directly and leaves textInput as it is.
                Button(
                    shape = RectangleShape,
                    onClick = onCancel,
                    colors = buttonColor
                ) {
                    CancelButtonText()
                }
                OutlinedButton(
                    shape = RectangleShape,
                    elevation = secondaryButtonElevation,
                    onClick = { onApply(textInput.value) },
                    border = BorderStroke(2.dp, Color.White),
                    colors = buttonColor
                ) {
                    ApplyButtonText()
                }
            }
        }
    }
}

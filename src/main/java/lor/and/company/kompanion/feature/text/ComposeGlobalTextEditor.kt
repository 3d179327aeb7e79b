/*
 * Shows a full-screen editor for one named global text value and, on save, stores it and passes it
 * on through helper. OnCreate reads its launch parameters from checker and seeds a saveable text
 * state with the passed value. It then lays out a header, an optional title and description, and a
 * text field above a footer with two buttons. The typed text lives only in Compose state until
 * SAVE is pressed. CANCEL closes the task without touching storage, and both buttons end by
 * calling finishAndRemoveTask.
 */
package lor.and.company.kompanion.feature.text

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.Header
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.compose.theme.KompanionTheme
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.feature.list.buttonColor
import lor.and.company.kompanion.feature.list.secondaryButtonElevation
import lor.and.company.kompanion.helpers.DBHelper

/**
 * Activity whose whole screen is built in OnCreate; it relies on checker, helper and context
 * supplied by AdInterruptActivity.
 */
class ComposeGlobalTextEditor : AdInterruptActivity() {
    /**
     * The overridden hook is named OnCreate with a capital O, so it is the base class's method,
     * not Activity.onCreate.
     */
    override fun OnCreate() {
        // name is required: if checker returns null, the !! throws before any UI is set, so the
        // screen never opens without a key to save under.
        val name = checker.getString("name", false)!!
        // A missing value falls back to the empty string, which makes the field start blank and
        // shows the placeholder.
        val defaultValue = checker.getString("value", true, true) ?: ""
        // heading and message may both be null; message is only ever shown when heading is
        // present.
        val heading = checker.getString("title", true)
        val message = checker.getString("desc", true)

        setContent {
            KompanionTheme {
                // rememberSaveable keeps the edited text across activity recreation such as
                // rotation. defaultValue is used only for the first composition, so later edits
                // are not reset to it.
                var text by rememberSaveable { mutableStateOf(defaultValue) }
                // BottomCenter pins the whole editor column to the bottom of the 32dp-padded
                // screen rather than the top.
                Box(
                    modifier = Modifier
                        .padding(32.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Header("EDIT TEXT")
                        Box(
                            modifier = Modifier
                                .background(colorResource(id = R.color.colorBg)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The title block and its divider appear together only when a
                                // title was passed. A description with no title is dropped.
                                if (heading != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            heading,
                                            color = Color.White,
                                            fontFamily = headerFont,
                                            style = MaterialTheme.typography.h6,
                                            lineHeight = 35.sp
                                        )
                                        if (message != null) {
                                            Text(
                                                text = message,
                                                color = Color.White
                                            )
                                        }
                                    }
                                    // The full-width one-pixel-scale white rule separates the
                                    // optional title block from the editing area.
                                    TabRowDefaults.Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        thickness = 1.dp,
                                        color = Color.White
                                    )
                                }
                                // Box stacks its children at TopStart, so the placeholder is drawn
                                // in the same spot as the field's own text and shows through while
                                // the field is empty.
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // isBlank hides the placeholder only once visible characters
                                    // exist. For example, "   " still shows the hint behind the
                                    // spaces, while "a" removes it.
                                    if (text.isBlank()) {
                                        Text(
                                            text = "Enter text here",
                                            color = Color.White.copy(alpha = 0.5f)
                                        )
                                    }
                                    // The field is stateless: onValueChange writes each edit back
                                    // into text, which recomposes with the new value. Without that
                                    // assignment, typing would have no effect.
                                    BasicTextField(
                                        value = text,
                                        onValueChange = { text = it },
                                        modifier = Modifier.fillMaxWidth(),
                                        textStyle = TextStyle(
                                            color = Color.White,
                                            fontSize = 16.sp
                                        ),
                                        cursorBrush = SolidColor(colorResource(id = R.color.colorPrimary))
                                    )
                                }
                            }
                        }
                        Box(
                            modifier = Modifier
                                .background(colorResource(id = R.color.colorFooter)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Arrangement.End pushes both buttons to the right edge. No spacing is
                            // set, so they sit directly next to each other.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Cancel discards the edited text, since nothing was written, and
                                // removes the task from recents as well as finishing.
                                Button(
                                    onClick = {
                                        finishAndRemoveTask()
                                    },
                                    shape = RectangleShape,
                                    colors = buttonColor,
                                ) {
                                    Text(
                                        "CANCEL",
                                        color = Color.White,
                                        fontFamily = headerFont,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Light,
                                    )
                                }
                                // Save writes in a fixed order: it fetches or creates the
                                // TextEntry for name, assigns the current text, and persists it.
                                // Only then does it send the same text under the key "txt." +
                                // name. For example, name "motd" is sent as "txt.motd". Finally it
                                // shows a toast and closes the task.
                                OutlinedButton(
                                    border = BorderStroke(2.dp, Color.White),
                                    elevation = secondaryButtonElevation,
                                    onClick = {
                                        val entry = DBHelper.TextEntry.getOrCreate(name)
                                        entry.value = text
                                        entry.save()
                                        helper.sendData("txt.${name}", text)

                                        Toast.makeText(context, "Global edited successfully", Toast.LENGTH_SHORT).show()
                                        finishAndRemoveTask()
                                    },
                                    shape = RectangleShape,
                                    colors = buttonColor,
                                ) {
                                    // The SAVE label matches CANCEL's font, size and weight so the
                                    // two footer buttons differ only in their outline.
                                    Text(
                                        "SAVE",
                                        color = Color.White,
                                        fontFamily = headerFont,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Light,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

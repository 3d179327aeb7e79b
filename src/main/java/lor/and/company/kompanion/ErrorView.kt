/*
 * Shows a full-screen crash report built from an ErrorViewModel. It has a white logo and "CRASH"
 * header, then the exception name, message and link, each read from the view model when the UI is
 * composed. A Share button passes clicks straight to the caller's onShareClick callback. The
 * composable keeps no state of its own, so what it shows changes only if the view model's
 * properties change and the UI recomposes.
 */
package lor.and.company.kompanion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.compose.KompanionButton
import lor.and.company.kompanion.compose.headerFont
import lor.and.company.kompanion.compose.theme.KompanionTheme

/**
 * onShareClick defaults to an empty lambda, so a caller that passes no handler still gets a
 * visible, clickable Share button that does nothing.
 */
@Composable
fun ErrorView(
    viewModel: ErrorViewModel,
    onShareClick: () -> Unit = {}
) {
    // Everything sits inside KompanionTheme so that the MaterialTheme colorScheme and typography
    // lookups below resolve to the app's theme values.
    KompanionTheme {
        // fillMaxSize together with BottomCenter pushes the report card to the bottom edge of the
        // screen, inside a 32dp margin on every side.
        Box(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column() {
                Column() {
                    // The header band takes its background from errorContainer, but its logo and
                    // label colours are fixed to white rather than taken from the colour scheme.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.errorContainer),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        ) {
                            // ColorFilter.tint repaints every visible pixel of the drawable white,
                            // so the logo appears as a one-colour shape. Its height is 24dp and
                            // its width follows the image's proportions.
                            Image(
                                painter = painterResource(id = R.drawable.kompanionlogo),
                                contentDescription = "Kompanion logo",
                                modifier = Modifier.height(24.dp),
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                            Text(
                                "CRASH",
                                color = Color.White,
                                fontFamily = headerFont
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // spacedBy puts 16dp between neighbouring children: the intro line, the three
                    // label/value groups, the help text and the button.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            "An error crashed the application.",
                            color = MaterialTheme.colorScheme.onBackground
                        )

                        // Each label and its value share an inner Column, so the small label sits
                        // directly above its value, while the outer spacing separates one pair
                        // from the next.
                        Column() {
                            Text(
                                "Exception Name",
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Text(
                                viewModel.exceptionName,
                                color = MaterialTheme.colorScheme.onBackground,
                            )
                        }

                        Column() {
                            Text(
                                "Message",
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Text(
                                viewModel.exceptionMessage,
                                color = MaterialTheme.colorScheme.onBackground,
                            )
                        }

                        Column() {
                            Text(
                                "Kompanion Link",
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Text(
                                viewModel.link,
                                color = MaterialTheme.colorScheme.onBackground,
                            )
                        }

                        Text(
                            "Give a screenshot of this error or upload the crash log to the Discord server if you want to find help.",
                            color = MaterialTheme.colorScheme.onBackground
                        )

                        // align(Alignment.End) comes from the enclosing ColumnScope and places the
                        // button at the right edge of the padded column, below the help text.
                        KompanionButton(
                            onClick = onShareClick,
                            modifier = Modifier.align(Alignment.End)
                        ) {
                            Text(text = "Share")
                        }
                    }
                }
            }
        }
    }

}

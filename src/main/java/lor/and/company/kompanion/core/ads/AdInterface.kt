/*
 * Renders a popup with donate, watch-ad and continue buttons, all drawn with one shared outlined
 * button style. AdInterface observes three LiveData values on AdViewHolder and recomposes whenever
 * one changes. Each button's enabled flag, padding and label are derived from those values. The
 * click callbacks come from the caller, and this code only forwards clicks to them.
 */
package lor.and.company.kompanion.core.ads

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.compose.PopupBase

/**
 * Passes its arguments to OutlinedButton by position, so their order must match that function's
 * parameters. It fixes the shape to a rectangle, the border to 2dp white and the colours to a
 * transparent background with white content.
 */
@Composable
fun KompanionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable (RowScope.() -> Unit),
) {
    OutlinedButton(
        onClick,
        modifier,
        enabled,
        interactionSource,
        elevation,
        RectangleShape,
        BorderStroke(2.dp, Color.White),
        ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = Color.White),
        contentPadding,
        content
    )
}

/**
 * Any button is clickable only in the right state: donate needs billing CONNECTED, the ad button
 * needs ad LOADED, and continue is always enabled.
 */
@Composable
fun AdInterface(
    onAdClick: () -> Unit,
    onContinue: () -> Unit,
    onDonate: () -> Unit,
    viewHolder: AdViewHolder,
) {

    // observeAsState without an initial value yields null until the LiveData first emits, and
    // every branch below has to handle that null.
    val hasWatched = viewHolder.hasWatchedAd.observeAsState()
    val adStatus = viewHolder.adStatus.observeAsState()
    val billingStatus = viewHolder.billingStatus.observeAsState()

    PopupBase(
        title = "ADS",
        body = {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both top buttons use weight 1f, so they split the row evenly. When the ad button
                // is hidden, donate takes the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //DONATE
                    KompanionButton(
                        onClick = onDonate,
                        modifier = Modifier.weight(1f),
                        enabled = billingStatus.value == AdViewHolder.ConnectionStatus.CONNECTED,
                        contentPadding = if (billingStatus.value != AdViewHolder.ConnectionStatus.CONNECTED) PaddingValues(0.dp)
                        else ButtonDefaults.ContentPadding
                    ) {
                        // A null billing status falls to the empty else branch. The result is a
                        // disabled, unpadded button with no label.
                        when (billingStatus.value) {
                            AdViewHolder.ConnectionStatus.DISCONNECTED ->
                                Box(contentAlignment = Alignment.TopCenter) {
                                    // The padding is zeroed for any state other than CONNECTED, so
                                    // this bar can span the whole button width along its top edge.
                                    LinearProgressIndicator(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.White
                                    )
                                    // This padding puts back the spacing that the zeroed
                                    // contentPadding removed, so the label keeps a normal button
                                    // size under the bar.
                                    Text(
                                        text = "CONNECTING",
                                        modifier = Modifier.padding(16.dp, 8.dp),
                                        color = Color.White,
                                        style = MaterialTheme.typography.button
                                    )
                                }

                            // This is the only billing state where the button is enabled, and the
                            // only one that keeps the default padding.
                            AdViewHolder.ConnectionStatus.CONNECTED -> Text("DONATE")
                            else -> {}
                        }
                    }

                    //WATCH AD
                    if (hasWatched.value == false)
                        // The ad button is shown only when hasWatched is exactly false. Both null
                        // (not yet emitted) and true hide it.
                        KompanionButton(
                            onClick = onAdClick,
                            modifier = Modifier.weight(1f),
                            enabled = adStatus.value == AdViewHolder.AdStatus.LOADED,
                            contentPadding = if (adStatus.value == AdViewHolder.AdStatus.LOADING) PaddingValues(0.dp)
                            else ButtonDefaults.ContentPadding
                        ) {
                            // Unlike the donate button, padding is zeroed only for LOADING. The
                            // null, LOADED and FAILED states keep the default padding, because
                            // they draw no progress bar.
                            when (adStatus.value) {
                                // Before the first ad status arrives, the button shows this label
                                // and stays disabled.
                                null -> Text("PREPARING")

                                AdViewHolder.AdStatus.LOADING -> {
                                    // TopCenter alignment places the progress bar at the top of
                                    // the box, with the label laid over it.
                                    Box(contentAlignment = Alignment.TopCenter) {
                                        LinearProgressIndicator(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color.White
                                        )
                                        Text(
                                            text = "LOADING AD",
                                            modifier = Modifier.padding(16.dp, 8.dp),
                                            color = Color.White,
                                            style = MaterialTheme.typography.button
                                        )
                                    }
                                }
                                // This is the only state in which onAdClick can fire.
                                AdViewHolder.AdStatus.LOADED -> Text("WATCH AD")

                                // FAILED leaves the button disabled, because enabled needs LOADED.
                                // The popup itself offers no way to retry.
                                AdViewHolder.AdStatus.FAILED -> Text(
                                    text = "FAILED",
                                    color = Color.White,
                                    style = MaterialTheme.typography.button
                                )

                                else -> {}
                            }
                        }
                }

                //CONTINUE
                KompanionButton(
                    onClick = onContinue,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Continue has no state condition, so the popup can always be dismissed
                    // whatever the billing or ad status.
                    Text("CONTINUE")
                }
            }
        }
    )
}

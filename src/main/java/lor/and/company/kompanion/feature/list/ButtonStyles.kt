/*
 * Provides button colors that are transparent for background and content whatever the enabled
 * state, and a button elevation of zero dp. GlobalListEditor passes these to its buttons and sets
 * white on each label's Text directly.
 */
package lor.and.company.kompanion.feature.list

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each call returns a new mutableStateOf holding a fixed color, so enabled changes nothing.
 */
val buttonColor = object : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> = mutableStateOf(Color.Transparent)

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> = mutableStateOf(Color.Transparent)
}

val secondaryButtonElevation = object : ButtonElevation {
    @Composable
    override fun elevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> = mutableStateOf(0.0.dp)
}

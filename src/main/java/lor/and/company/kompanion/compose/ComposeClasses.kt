/*
 * Shared Compose pieces that give screens one look: two square, outlined buttons with white
 * content on a transparent background, and two layout shells that wrap content in KompanionTheme
 * under a Header title. Both buttons pass their arguments by position to the material
 * OutlinedButton. PopupBase stacks the header, body and optional footer in a padded column.
 * FullscreenBase gives the same header to a Material 3 Scaffold as its top bar.
 */
package lor.and.company.kompanion.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import lor.and.company.kompanion.R
import lor.and.company.kompanion.compose.theme.KompanionTheme

/**
 * Arguments are passed by position, so they must stay in OutlinedButton's parameter order:
 * onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding,
 * content. The border is fixed at 2 dp white, while colors can be overridden.
 */
@Composable
fun KompanionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = Color.White
    ),
    content: @Composable RowScope.() -> Unit
) = OutlinedButton(
    onClick,
    modifier,
    enabled,
    interactionSource,
    elevation,
    RectangleShape,
    BorderStroke(2.dp, Color.White),
    colors,
    contentPadding,
    content
)

/**
 * Forwards arguments the same way as KompanionButton, but takes its border from
 * ButtonDefaults.outlinedBorder and fixes the transparent/white colors, so callers cannot recolor
 * it.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = OutlinedButton(
    onClick,
    modifier,
    enabled,
    interactionSource,
    elevation,
    RectangleShape,
    ButtonDefaults.outlinedBorder,
    ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = Color.White
    ),
    contentPadding,
    content
)

@Composable
fun PopupBase(
    title: String,
    contentAlignment: Alignment = Alignment.BottomCenter,
    footer: (@Composable BoxScope.() -> Unit)? = null,
    body: @Composable BoxScope.() -> Unit
) {
    KompanionTheme {
        // Fills the screen inside 32 dp of padding, and contentAlignment places the whole popup
        // column within it, at the bottom centre by default.
        Box(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentAlignment = contentAlignment
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Header(title)

                // Wrapping body in a Box gives it the BoxScope its type requires, and paints it
                // with colorBg.
                Box(
                    modifier = Modifier.background(colorResource(R.color.colorBg)),
                    contentAlignment = Alignment.TopStart
                ) {
                    body()
                }

                // When footer is null, no footer Box is composed and the column ends with the
                // body.
                footer?.let {
                    Box(
                        modifier = Modifier.background(colorResource(R.color.colorFooter)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        it()
                    }
                }
            }
        }
    }
}


/**
 * Scaffold passes body the PaddingValues that leave room for the top bar, so body should apply
 * them to keep its content below the Header.
 */
@Composable
fun FullscreenBase(
    title: String = "Test Title",
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.Center,
    body: @Composable (PaddingValues) -> Unit
) {
    KompanionTheme {
        Scaffold(
            modifier = modifier,
            topBar = { Header(title) },
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = floatingActionButtonPosition,
            content = body
        )
    }
}

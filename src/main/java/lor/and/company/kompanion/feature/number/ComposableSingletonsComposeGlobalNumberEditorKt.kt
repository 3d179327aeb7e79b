package lor.and.company.kompanion.feature.number

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Button contents of the global number editor: step buttons, then cancel and apply.
object `ComposableSingletons$ComposeGlobalNumberEditorKt` {
    /**
     * Held as singletons so each button content lambda is created once and reused across
     * recompositions instead of being reallocated. The step labels only render text; the step
     * amount each applies comes from its button.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("-5")
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("-1")
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("+1")
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text("+5")
    }

    /**
     * Cancel and apply use white text in the button typography.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            "CANCEL", color = Color.White, style = MaterialTheme.typography.button)
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(
            "APPLY", color = Color.White, style = MaterialTheme.typography.button)
    }
}

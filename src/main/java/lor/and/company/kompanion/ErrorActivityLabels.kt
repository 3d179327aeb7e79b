/*
 * Keeps one composable row label reading "SEND TO DISCORD" and hands out that same lambda through
 * its getter.
 */
package lor.and.company.kompanion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ErrorActivityLabels {
  private val sendToDiscordLabel: @Composable RowScope.() -> Unit = { Text(text = "SEND TO DISCORD") }
  
  fun getSendToDiscordLabel() = sendToDiscordLabel
  
}

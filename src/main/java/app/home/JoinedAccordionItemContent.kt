/*
 * Draws one accordion section's content, choosing by kind. 0 shows the title as subtitle text; any
 * other value, for example 1 or -1, shows the description between a large spacer and a normal one.
 * Both branches use White when expanded and XDark when collapsed.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.actions.SubtitleText
import app.actions.White
import app.actions.XDark
import app.loyalty.paddedModifier
import app.ui.spacing.SpacedBox
import shop.model.TextItem

class AccordionItemContent(
    private val section: TextItem,
    private val expanded: Boolean,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                SubtitleText(text = section.title, color = if (expanded) White.INSTANCE else XDark.INSTANCE)
            }
            else -> {
                Column {
                    SpacedBox(large = true)
                    val textColor = if (expanded) White.INSTANCE else XDark.INSTANCE
                    app.actions.ColoredText(
                        text = section.description,
                        modifier = Modifier.paddedModifier(false),
                        textColor = textColor
                    )
                    SpacedBox()
                }
            }
        }
    }
}

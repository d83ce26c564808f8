/*
 * Holds a tab's title and colors and draws them inside the tab's column: the title sits between
 * two spacers, followed by a full-width bar of fixed height in the background color.
 */
package app.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.actions.UppercaseBodyText
import app.util4.MiscUtils
import mp.ComposeUtilities
import app.loyalty.paddedModifier

/**
 * Content of a tab: the title between two spacers, with a colored bar below it.
 */
internal class TabTitleContent(
    private val title: String,
    private val contentColor: MiscUtils,
    private val backgroundColor: Color
) {
    /**
     * Declared on ColumnScope, so it can only be called inside a column scope such as the Tab
     * content block in TabItem.
     */
    @Composable
    fun ColumnScope.Content() {
        ComposeUtilities.Spacer()
        UppercaseBodyText(
            text = title,
            intent = Modifier.paddedModifier(false),
            contentColor = contentColor
        )
        ComposeUtilities.Spacer()
        // The caller passes Active or Inactive here, so only the bar's color shows which tab is
        // selected.
        Box(
            modifier = Modifier
                .height(dividerHeight)
                .fillMaxWidth()
                .background(color = backgroundColor, shape = RectangleShape)
        )
    }
}

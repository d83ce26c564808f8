/*
 * Draws one tab whose title and underline colors depend on whether it is selected, then hands the
 * content to a TabTitleContent inside a Material Tab.
 */
package app.tab

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.Medium
import app.actions.XDark
import app.ui.theme.ColorTokens

/**
 * Height of the colored bar drawn under each tab title.
 */
val dividerHeight = 2.dp

@Composable
fun TabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    intent: Modifier = Modifier
) {
    val tabBackgroundModel = if (selected) ColorTokens.Active else ColorTokens.Inactive
    // Chosen from the background token: Active gets XDark text, anything else Medium.
    val contentModel = if (tabBackgroundModel == ColorTokens.Active) {
        XDark.INSTANCE
    } else {
        Medium.INSTANCE
    }
    val tabBackground =  TabTitleContent(
            title = title,
            contentColor = contentModel,
            backgroundColor = tabBackgroundModel
        )


    Tab(
        selected = selected,
        onClick = onClick,
        modifier = intent
    ) {
        with(tabBackground) { Content() }
    }
}

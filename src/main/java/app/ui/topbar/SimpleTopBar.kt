package app.ui.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.ui.text.CaptionText
import app.ui.text.TitleText

/**
 * The screens' plain top bar: a title with an optional subtitle under it and, when [icon] is
 * given, a navigation button (back or close) that runs [onClick]. [actions] go at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBar(
    modifier: Modifier = Modifier,
    title: String?,
    icon: Int? = null,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    TopAppBar(
        title = {
            Column {
                if (title != null) TitleText(title)
                if (subtitle != null) CaptionText(subtitle)
            }
        },
        modifier = modifier.testTag("top_bar"),
        navigationIcon = {
            if (icon != null) {
                IconButton(onClick = { onClick?.invoke() }, modifier = Modifier.testTag("top_bar_navigation")) {
                    Icon(painterResource(icon), contentDescription = null)
                }
            }
        },
        actions = { actions?.invoke(this) },
    )
}

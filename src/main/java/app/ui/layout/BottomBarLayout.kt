package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A screen part with its [content] above its [bottomBar] (the payment screen's vouchers and submit
 * button), in whatever scrolls around it. Missing altogether; written from its caller.
 */
@Composable
fun BottomBarLayout(
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        content()
        Spacer(Modifier.height(16.dp))
        bottomBar()
    }
}

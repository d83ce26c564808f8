package filterui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.shimmer
import androidx.compose.foundation.layout.Box

/** The filter bar's place while it has nothing to show: a shimmering chip (written from its calls). */
@Composable
fun FilterPlaceholder(visible: Boolean, modifier: Modifier?) {
    Box((modifier ?: Modifier).width(96.dp).height(32.dp).shimmer(visible))
}

package app.ui.modifier

import androidx.compose.ui.Modifier
import app.ui.placeholder.shimmer as kitShimmer

/** The kit's loading shimmer (app/ui/placeholder/Placeholders.kt) under the name the screens import, drawn while [visible]. */
fun Modifier.shimmer(visible: Boolean): Modifier = if (visible) kitShimmer() else this

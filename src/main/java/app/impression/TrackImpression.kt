package app.impression

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Reports [key] once through [onImpression] when the element is first shown (again when [key] changes). */
fun Modifier.trackImpression(key: Any?, onImpression: (Any?) -> Unit): Modifier = composed {
    LaunchedEffect(key) { onImpression(key) }
    Modifier
}

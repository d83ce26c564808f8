package impressions

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Reports [key]'s impression once, when the element is first shown. Missing altogether; written from its callers. */
fun Modifier.trackImpression(key: Any?, onImpression: () -> Unit): Modifier = composed {
    LaunchedEffect(key) { onImpression() }
    this
}

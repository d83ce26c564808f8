package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** A disabled element drawn faded (its look only; its semantics stay the caller's). */
fun Modifier.dimmedWhenDisabled(enabled: Boolean): Modifier = if (enabled) this else alpha(0.38f)

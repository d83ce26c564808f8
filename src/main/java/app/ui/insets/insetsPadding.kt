package app.ui.insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Padding for the system bars; [top] false keeps only the navigation bar's (a bottom bar). Missing altogether. */
fun Modifier.insetsPadding(top: Boolean): Modifier = if (top) systemBarsPadding() else navigationBarsPadding()

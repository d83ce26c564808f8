package utils

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.Spacing

/** A filter row's indent under its parent (missing altogether; written from its calls); a [first] row has a top gap. */
fun Modifier.itemPadding(first: Boolean): Modifier = padding(start = Spacing.medium, top = if (first) Spacing.itemSpacing else 0.dp)

/** The list, or null when it is empty (missing altogether; written from its call). */
fun <T> List<T>.orNullIfEmpty(): List<T>? = ifEmpty { null }

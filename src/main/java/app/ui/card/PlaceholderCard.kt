package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's card-sized loading placeholder (app/ui/placeholder/Placeholders.kt) under the name the screens import. */
@Composable
fun PlaceholderCard(modifier: Modifier = Modifier) = app.ui.placeholder.PlaceholderCard(modifier)

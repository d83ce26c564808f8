package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A section's title: the kit's subtitle text (app/ui/text/Texts.kt) under the name the screens import. */
@Composable
fun SectionTitle(title: String, modifier: Modifier = Modifier) = app.ui.text.SubtitleText(title, modifier)

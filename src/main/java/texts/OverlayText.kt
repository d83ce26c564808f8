package texts

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.AppText

/** A bold count drawn over an image (the hidden thumbnails' "+3"). */
@Composable
fun OverlayText(text: String, modifier: Modifier = Modifier, tone: TextTone = TextTone.Default) =
    AppText(text, modifier, MaterialTheme.typography.titleMedium, tone.color, bold = true)

package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.SemanticColors

/** The kinds of a status message. Missing altogether; written from its callers. */
enum class StatusType { Error, Success }

/** A short message in its kind's colour. Missing altogether; written from its callers. */
@Composable
fun StatusMessage(text: String, type: StatusType, modifier: Modifier = Modifier) =
    BodyText(text, modifier, if (type == StatusType.Error) SemanticColors.error else SemanticColors.success)

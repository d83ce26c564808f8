package app.ui6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The app's members of TaskAwaiter (basket quantities, vouchers, gift cards, user data, search suggestions, navigation items, badges, promotion rows and sheets, quantity stepper), moved here from TaskAwaiter.kt, whose other members are barcode-encoder, coroutine, layout and bundle internals.
 *
 * The search suggestion was compiler-lowered; it stands here as the composable it was lowered from (same parameters,
 * so the lowered callers keep their calls). The other members wait in TaskAwaiterPending.kt (see README, ui kit).
 */
abstract class TaskAwaiter {
    companion object {
        // One suggestion row: the suggested text, with the typed part in bold; a click picks it.
        @JvmStatic
        @Composable
        fun SearchSuggestion(@Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier, typedText: String, suggestedText: String, onClick: () -> Unit) {
            val annotated = buildAnnotatedString {
                append(suggestedText)
                // the typed part of the suggestion gets its own style
                val start = suggestedText.indexOf(typedText, 0, true)
                if (start >= 0) {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, typedText.length + start)
                }
            }
            // the passed modifier is not applied
            Text(annotated, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}

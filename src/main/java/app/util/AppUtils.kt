package app.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * AppUtils as the loyalty headers import it: util/shared's currency format of an amount, and the
 * first-occurrence highlight (util/shared/AppUtils.kt's replaceFirstOccurrence, which nothing called, moved here under
 * the name the headers call).
 */
object AppUtils {
    fun formatCurrency(number: Float): String = app.util.shared.AppUtils.formatCurrency(null, 0, number)

    fun highlight(base: String, highlight: String): AnnotatedString = buildAnnotatedString {
        // Only the first occurrence is styled. For "Hello Ana" with "Ana", the result is "Hello "
        // followed by "Ana" in medium weight, and a missing highlight yields the base unchanged.
        // An empty highlight matches at 0 and adds an empty styled run.
        val startIndex = base.indexOf(highlight, 0)
        when {
            startIndex < 0 -> append(base)
            else -> {
                append(base.substring(0, startIndex))
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(highlight)
                }
                append(base.substring(startIndex + highlight.length))
            }
        }
    }
}

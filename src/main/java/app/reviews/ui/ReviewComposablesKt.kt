package app.reviews.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme.AccentColors
import kotlin.math.roundToInt

/** The reviews' composables that the product cell calls (written from its call). */
object ReviewComposablesKt {

    /** Five stars, [rating] of them (rounded) filled; [readOnly] stars take no tap. */
    @Composable
    fun RatingStars(rating: Float, @Suppress("UNUSED_PARAMETER") readOnly: Boolean) {
        val filled = rating.roundToInt().coerceIn(0, 5)
        Text(
            "★".repeat(filled) + "☆".repeat(5 - filled),
            Modifier.semantics { contentDescription = rating.toString() }.testTag("rating_stars"),
            color = AccentColors.yellowColor,
        )
    }
}

package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.math.roundToInt

/** A rating as stars, as the product footer's lowered body calls it with its composer (written from its call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object RatingBar {
    /** [rating] of five as stars, then the [count] of ratings when given. */
    @JvmStatic
    fun render(rating: Float, modifier: Modifier?, count: Float?, state: Any?, compact: Boolean, onClick: Any?, composer: Composer, changed: Int, defaults: Int) {
        val draw: @Composable () -> Unit = {
            Row(modifier ?: Modifier) {
                val stars = rating.roundToInt().coerceIn(0, 5)
                Text("★".repeat(stars) + "☆".repeat(5 - stars))
                count?.let { Text(" (${it.roundToInt()})") }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}

package texts

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** The kit's texts as a lowered body calls them, with its composer (written from the product footer's calls). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object AppText {
    /** [text] as a title. */
    @JvmStatic
    fun title(changed: Int, defaults: Int, modifier: Modifier?, text: String, composer: Composer) {
        val draw: @Composable () -> Unit = { Text(text, modifier ?: Modifier, style = MaterialTheme.typography.titleMedium) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [text] as body text, aligned by [align]. */
    @JvmStatic
    fun body(text: String, modifier: Modifier?, color: Any?, align: TextAlign?, composer: Composer, changed: Int, defaults: Int) {
        val draw: @Composable () -> Unit = { Text(text, modifier ?: Modifier, style = MaterialTheme.typography.bodyMedium, textAlign = align) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}

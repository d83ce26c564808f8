package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The lowered drawings' call of the kit's texts (changed and default flags first): a header is its [TitleText]. */
object Texts {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun headerText(changed: Int, defaults: Int, modifier: Modifier, text: String, color: Color?, composer: Composer) {
        val draw: @Composable () -> Unit = { TitleText(text, modifier, color ?: Color.Unspecified) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}

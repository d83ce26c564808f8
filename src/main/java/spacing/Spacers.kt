package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.spacing.Spacing

/** The kit's gaps as a lowered body calls them, with its composer (written from the product footer's calls). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Spacers {
    /** A vertical gap: the compact step when [compact], else the regular one. */
    @JvmStatic
    fun vertical(changed: Int, defaults: Int, modifier: Modifier?, composer: Composer, compact: Boolean) {
        val draw: @Composable () -> Unit = { Spacer((modifier ?: Modifier).height(if (compact) Spacing.compact else Spacing.regular)) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A horizontal gap: the compact step when [compact], else the regular one. */
    @JvmStatic
    fun horizontal(changed: Int, defaults: Int, modifier: Modifier?, composer: Composer, compact: Boolean) {
        val draw: @Composable () -> Unit = { Spacer((modifier ?: Modifier).width(if (compact) Spacing.compact else Spacing.regular)) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}

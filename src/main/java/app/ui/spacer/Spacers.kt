package app.ui.spacer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer

/** The lowered drawings' call of the kit's [VerticalSpacer] (changed and default flags first, then its arguments). */
object Spacers {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun verticalSpacer(changed: Int, defaults: Int, modifier: Modifier?, composer: Composer, small: Boolean) {
        val draw: @Composable () -> Unit = { VerticalSpacer(modifier = modifier ?: Modifier, small = small) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The kit's [HorizontalSpacer] in the same form (the variant row's). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun horizontalSpacer(changed: Int, defaults: Int, modifier: Modifier?, composer: Composer, small: Boolean) {
        val draw: @Composable () -> Unit = { HorizontalSpacer(modifier = modifier ?: Modifier, small = small) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}

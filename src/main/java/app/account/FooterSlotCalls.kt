@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.button.AppButton
import app.ui.button.ButtonStyle

// The names FooterSlotLambda (the footers' content: change password's submit, a review's submit, a spacer over an
// action button) calls in their lowered form, declared nowhere: over the real runtime and the kit's AppButton.

/** The column's measure policy, read with the composer the lowered body holds. */
internal fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
    val read: @Composable () -> MeasurePolicy = { androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal) }
    @Suppress("UNCHECKED_CAST")
    return (read as (Composer, Int) -> MeasurePolicy)(composer, 0)
}

/** Compose 1.8's name of the composer's compound key hash. */
internal val Composer.compositeKeyHashCode: Int get() = compoundKeyHash

private fun draw(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The code's `app.ui.button.Buttons`: its primary button, the kit's full-width AppButton. */
internal object FooterButtons {
    fun primaryButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, p3: Any?, p4: Boolean, style: Any?, p6: Boolean, p7: Boolean,
        p8: Boolean, enabled: Boolean, p10: Any?, p11: Boolean, p12: Any?, p13: Boolean, p14: Boolean, p15: Int, p16: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = draw(composer) { AppButton(text, onClick, modifier ?: Modifier, enabled = enabled, fullWidth = true) }
}

/** The code's `app.ui.action.ActionButtons`: its action button (what it says is not in the code: the kit's button, no text). */
internal object FooterActionButtons {
    fun actionButton(changed: Int, modifier: Modifier?, onClick: () -> Unit, composer: Composer, enabled: Boolean) =
        draw(composer) { AppButton(null, onClick, modifier ?: Modifier, style = ButtonStyle.Secondary, enabled = enabled, fullWidth = true) }
}

package app.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// The runtime and screen names that ScrollContentLambda (the address form's action button slot) calls in their lowered
// form, over the real runtime and AddressScreen.kt's composable.

/** The composer's empty slot under the name the lowered code reads. */
internal val Composer.Companion.EMPTY: Any get() = Empty

/** Whether a lowered body runs (Compose 1.8's shouldExecute): its arguments changed, or the composer can't skip. */
internal fun Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = changed || flags and 1 != 0 || !skipping

/** AddressActionButton called with the composer, as a lowered body calls it. */
internal fun AddressActionButton(
    label: String, enabled: Boolean, onPrimary: Function0<Any?>, onSecondary: Function0<Any?>, modifier: Modifier?,
    composer: Composer, changed: Int,
) {
    val draw: @Composable () -> Unit = { AddressActionButton(label, enabled, { onPrimary() }, { onSecondary() }, modifier ?: Modifier) }
    @Suppress("UNCHECKED_CAST")
    (draw as (Composer, Int) -> Unit)(composer, 0)
}

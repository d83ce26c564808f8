package app.product.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.checkout.filters.CallbackContent as ClickAction
import app.checkout.filters.filterChip

/**
 * The app's kind of the R8-merged ItemContent (ItemContent.kt, left out of the build: its tags 0-4 draw other parts'
 * rows, `OrderComposables.OrderCard`, `NavigationRows.NavigationRow`, over names no file declares): the loyalty
 * prizes' chip (tag 5, the chips' row content calls it), moved here as it stood so that its class keeps the name.
 * Its tap `ClickAction` kind 0 is CallbackContent's kind 0 (app/checkout/filters/CallbackContentApp.kt); the chip
 * `sa.j_2.a`, declared nowhere, is `filterChip` (app/checkout/filters/FilterChipsKit.kt).
 */
class ItemContent(
    @JvmField val content: List<*>,
    @JvmField val action: Any?,
    @JvmField val tag: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive untyped: o is cast to LazyItemScope, o1 is the row index, o2 is cast to Composer and
     * o3 holds the changed flags. A wrong type throws ClassCastException. [action] must be a MutableState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as LazyItemScope
        val index = (o1 as Number).toInt()
        val composer = o2 as Composer
        val changed = (o3 as Number).toInt()
        val state = action as MutableState<String?>
        var flags: Int
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        val shouldCompose = (flags and 0x93) != 146
        val forceBit = flags and 1
        if (shouldCompose || forceBit != 0 || !composer.skipping) {
            // Here content must be an ArrayList, not just any List, or the cast throws.
            val label = (content as ArrayList<*>)[index] as String
            composer.startReplaceGroup(-1629270633)
            // A null state value matches no label, so no row shows as selected.
            val selected = label == (state.value as String?)
            val invalid = composer.changed(label)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = ClickAction(0, label, state)
                composer.updateRememberedValue(onClick)
            }
            filterChip(label, onClick as () -> Unit, selected, composer)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/*
 * Adapts one shared MutableState into a two-argument callback whose behaviour depends on a fixed
 * kind. Kinds 0 and 1 treat the state as a list and toggle an item in it, and any other kind
 * treats it as a TransformOrigin. If the state holds the wrong type for the kind, the casts throw
 * ClassCastException.
 */
package app.reviews.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import app.chip.FilterChipItem
import kotlin.math.max
import kotlin.math.min

/**
 * Two-argument callback writing into [state]: [kind] 0 and 1 add or remove a chip item
 * from the selected list, any other kind stores a transform origin computed from two bounds.
 */
@Suppress("UNCHECKED_CAST")
class ListStateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 differ only in the element type they cast to. Each builds a new
                // list and assigns it, so the state sees a new instance. Adding does not check for
                // duplicates, and removal drops only the first equal element.
                val item = first as ReviewChipItem
                val isSelected = second as Boolean
                val list: MutableList<Any?>
                if (isSelected) {
                    list = (state.value as List<Any?>).toMutableList()
                    list.add(item)
                } else {
                    list = (state.value as List<Any?>).toMutableList()
                    list.remove(item)
                }
                state.value = list
            }
            1 -> {
                val item = first as FilterChipItem<*>
                val isSelected = second as Boolean
                val list: MutableList<Any?>
                if (isSelected) {
                    list = (state.value as List<Any?>).toMutableList()
                    list.add(item)
                } else {
                    list = (state.value as List<Any?>).toMutableList()
                    list.remove(item)
                }
                state.value = list
            }
            else -> {
                val anchorBounds = first as IntRect
                val menuBounds = second as IntRect
                // Pivot at the centre of the overlap between both bounds, as a fraction of the menu size.
                var pivotY = 1.0f
                // Take anchor 100..200 and menu 150..350 (width 200). The start is 150 and the
                // overlap ends at 200, so the integer midpoint is 175. Then (175 - 150) / 200 =
                // 0.125.
                val pivotX: Float = if (menuBounds.left < anchorBounds.right) {
                    // A menu lying wholly left of the anchor pivots at its right edge (1). A menu
                    // wholly right of it pivots at its left edge (0).
                    if (menuBounds.right <= anchorBounds.left) {
                        1.0f
                    } else if (menuBounds.width != 0) {
                        val start = max(anchorBounds.left, menuBounds.left)
                        ((min(anchorBounds.right, menuBounds.right) + start) / 2 - menuBounds.left).toFloat() /
                            menuBounds.width
                    } else {
                        // A zero width falls back to 0, which avoids dividing by zero.
                        0.0f
                    }
                } else {
                    0.0f
                }
                // Vertically, a menu below the anchor pivots at 0, a menu above it keeps the
                // initial 1, and overlapping bounds use the midpoint rule.
                if (menuBounds.top < anchorBounds.bottom) {
                    if (menuBounds.bottom > anchorBounds.top) {
                        pivotY = if (menuBounds.height != 0) {
                            val top = max(anchorBounds.top, menuBounds.top)
                            ((min(anchorBounds.bottom, menuBounds.bottom) + top) / 2 - menuBounds.top).toFloat() /
                                menuBounds.height
                        } else {
                            0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                state.value = TransformOrigin(pivotX, pivotY)
            }
        }
    }
}

/*
 * Bundles five unrelated callbacks into one function object whose integer kind decides how the
 * untyped receiver, argument and index are read when it is invoked with a single input. Kind 0
 * places a text field's content under a vertical scroll that follows the cursor. Kind 1 edits one
 * entry of a string array held in state and moves the selection on. Kind 2 forwards a review id
 * and a checked flag, and kind 3 places a child shifted by a clamped scroll. Every other kind
 * prunes stale entries from a scope's token map. Each constructor only fixes the argument order
 * and, for the typed one, the kind.
 */
package app.ui

import app.ui.h3_2
import app.ui.p1_2
import app.valnodor.helpers.i_2
import java.util.ArrayList
import app.coroutines2.q1_2
import app.compose.a0_2
import app.compose.i0_2
import app.compose.j1_2
import app.compose.w_2
import app.compose.z1_2
import shop.model.Review

class IndexedEditAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : (Any?) -> Unit {
    constructor(
        index: Int,
        receiver: q2.d1_2<Array<String>>,
        argument: j1_2,
    ) : this(1, index, receiver, argument)

    constructor(
        receiver: Any?,
        index: Int,
        argument: Any?,
        kind: Int,
    ) : this(kind, index, receiver, argument)

    constructor(
        receiver: Any?,
        argument: Any?,
        index: Int,
        kind: Int,
    ) : this(kind, index, receiver, argument)

    /**
     * The casts below depend on the kind the object was built with, so a receiver, argument or
     * input of another type fails with ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val modifier = receiver as VerticalScrollLayoutModifier
                val placeable = argument as a4.e1_2
                val placementScope = input as a4.d1_2
                val cursorOffset = modifier.cursorOffset
                val scrollerPosition = modifier.scrollerPosition
                val transformedText = modifier.transformedText
                val layoutResult = modifier.textLayoutResultProvider.invoke() as h3_2?
                val cursorRect = p1_2.j(placementScope, cursorOffset, transformedText, layoutResult?.a, false, placeable.a)
                // Here index is the visible height handed in by VerticalScrollLayoutModifier, so
                // the scroller can fit the cursor rectangle into a window of that size within the
                // child's full height placeable.b.
                scrollerPosition.a(n1.e1_2.Vertical, cursorRect, index, placeable.b)
                // The child moves up by the rounded scroll value, so a scroll of 120.4 places it
                // at y = -120.
                a4.d1_2.k(placementScope, placeable, 0, Math.round(-scrollerPosition.a.h()))
            }

            1 -> {
                val digits = receiver as q2.d1_2<Array<String>>
                val selectedIndex = argument as j1_2
                val newValue = input as String
                val value = digits.value
                val list = ArrayList<String>(value.size)
                var i = 0
                for (entry in value) {
                    val next = i + 1
                    var item = entry
                    // Only the entry at index changes, and it keeps just the last character of the
                    // input: "47" stores "7", while an empty input clears the entry to "".
                    if (i == index) {
                        val last: Any? = if (newValue.length == 0) null else newValue[newValue.length - 1]
                        item = (last ?: "").toString()
                    }
                    list.add(item)
                    i = next
                }
                digits.value = list.toTypedArray()
                // Selection moves to the next position only when the edited entry now holds
                // exactly one character and index is below 6, so clearing an entry leaves the
                // selection where it is.
                if (index < 6 && digits.value[index].length == 1) {
                    selectedIndex.i(index + 1)
                }
            }

            2 -> {
                val function = receiver as (Any?, Boolean) -> Unit
                val list = argument as ArrayList<Review>
                val checked = input as Boolean
                // The review is looked up by position in the list captured at construction, so
                // index must still fall within that list.
                function(list[index].id, checked)
            }

            3 -> {
                val node = receiver as q1_2
                val placeable = argument as a4.e1_2
                val placementScope = input as a4.d1_2
                var scroll = node.o.a.h()
                if (scroll < 0) scroll = 0
                // The scroll is clamped into 0..index, so scroll 150 with index 100 gives an
                // offset of -100, and a negative scroll gives 0.
                val offset = -(if (scroll <= index) scroll else index)
                val reversed = node.p
                // When node.p is set the offset applies vertically, otherwise horizontally, and
                // the other axis stays at 0.
                val x = if (reversed) 0 else offset
                val y = if (!reversed) 0 else offset
                // The flag on the placement scope is true only for the duration of this one
                // placement call.
                placementScope.a = true
                a4.d1_2.l(placementScope, placeable, x, y)
                placementScope.a = false
            }

            else -> {
                val scope = receiver as z1_2
                val tokens = argument as g1.j0_2<Any>
                val composition = input as w_2
                // Pruning runs only when the scope still records this same index in e and this
                // same map in f, and only for an a0_2 composition.
                if (scope.e == index && tokens == scope.f && composition is a0_2) {
                    // Scan the map's full slots and drop entries recorded with another token.
                    val metadata = tokens.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7 and word and -9187201950435737472L.inv().inv()) != -9187201950435737472L) {
                                // Every group before the last covers 8 slots. When group equals
                                // lastGroup, the inverted difference is -1, its top bit shifts
                                // down to 1, and only 7 slots are read.
                                val count = 8 - (((group - lastGroup).inv()) ushr 31)
                                for (slotInGroup in 0 until count) {
                                    // The low byte of the shifted word belongs to the current
                                    // slot, and only values under 128 are handled.
                                    if ((0xffL and word) < 128L) {
                                        // Group 2, slot 3 gives slot 19, the index into the
                                        // parallel key and value arrays b and c.
                                        val slot = (group shl 3) + slotInGroup
                                        val key = tokens.b[slot]
                                        // Entries recorded with the current index are kept, and
                                        // any other recorded value marks the entry for removal.
                                        val remove = if (tokens.c[slot] != index) 1 else 0
                                        if (remove != 0) {
                                            val compositionImpl = composition
                                            val observed = compositionImpl.g
                                            i_2.x(observed, key, scope)
                                            if (key is i0_2) {
                                                // For an i0_2 key, i_2.y on the composition's j runs
                                                // only when the observed set no longer reports the
                                                // key after the removal just made.
                                                if (!observed.b(key)) {
                                                    i_2.y(compositionImpl.j, key)
                                                }
                                                val tracked = scope.g
                                                tracked?.k(key)
                                            }
                                            // The slot leaves the token map only after the
                                            // observer bookkeeping for its key is done.
                                            tokens.g(slot)
                                        }
                                    }
                                    word = word shr 8
                                }
                                // A count other than 8 happens only on the last group, so the scan
                                // ends there.
                                if (count != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                }
            }
        }
    }
}

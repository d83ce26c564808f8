/*
 * Implements one two-argument function whose behaviour is fixed by kind at construction. Kinds 0,
 * 1 and 9 to 15, plus the fallback, treat p1 as a Composer and p2 as change flags, and either run
 * their body or skip the group. Kinds 7 and 8 merge a CoroutineContext with an element, and kind
 * 16 builds a text key. The remaining kinds read values out of p2 or return p1. Arguments are cast
 * unchecked, so a wrong type for the chosen kind throws ClassCastException.
 */
package loyalty

import androidx.compose.runtime.Composer
import androidx.datastore.preferences.protobuf.r1_2
import kotlin.coroutines.CoroutineContext
import model.OrderItem
import placeholders.ItemPlaceholder
import sections.SectionPlaceholder

/**
 * kind never changes, so an instance always takes the same branch.
 */
class PreviewLambda(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Bits 0 and 1 of changed decide whether the body may be skipped. If they hold
                // exactly 2 (for example changed = 6), false is passed as the first argument, so
                // shouldExecute may allow a skip. If they hold 0, 1 or 3, true is passed. Bit 0
                // goes in as the second argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    // Skipping moves the composer to the end of the group without emitting
                    // anything new.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Ignores both arguments.
            2 -> u1.b_2(1)
            3 -> {
                val x3 = p2 as u1.x_2
                listOf(
                    x3.d.b.h(),
                    x3.d.c.h()
                )
            }
            4 -> {
                val map = (p2 as v1.t0_2).b()
                // An empty map is returned as null, so callers get no map rather than an empty
                // one.
                if (map.isEmpty()) null else map
            }
            5 -> {
                // The middle value is clamped to [-0.5, 0.5], so 0.8 becomes 0.5 and -0.7 becomes
                // -0.5.
                val x3 = p2 as w1.b_2
                listOf<Any?>(
                    x3.k(),
                    (x3.d.e as q2.i1_2).h()
                        .coerceIn(-0.5f, 0.5f),
                    x3.m()
                )
            }
            6 -> {
                // Returns p1 unchanged and ignores p2.
                val result = p1 as Boolean
                result
            }
            7 -> {
                val scope = p1 as CoroutineContext
                val x1 = p2 as CoroutineContext.Element
                // plus merges the element into the context and replaces any element that has the
                // same key.
                scope.plus(x1)
            }
            8 -> {
                val scope = p1 as CoroutineContext
                val x1 = p2 as CoroutineContext.Element
                // Same merge as kind 7.
                scope.plus(x1)
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    n2.o_2.a.a(null, 0f, 0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kinds 12 and 15 draw the same placeholder with the same arguments.
                    SectionPlaceholder(48, 5, null, null, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ItemPlaceholder(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SectionPlaceholder(48, 5, null, null, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Joins the index and the order number with a dash, so 3 and order A7 give 3-A7.
            16 -> "${(p1 as Int)}-${(p2 as OrderItem).orderNumber}"
            else -> {
                // Any kind not listed, including negative values and values above 16, draws the
                // same way as kind 0.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

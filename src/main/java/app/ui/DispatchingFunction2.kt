/*
 * Implements one two-argument callback whose branch is fixed by the kind given at construction, so
 * one class serves as many unrelated lambdas. Most branches take a composer and an Int of change
 * flags, then either draw one piece of content or call skipRemaining on the composer. Other
 * branches save a scroller's state, copy registry saved values into a holder's map, fold coroutine
 * context elements, or build a serializer from a class and its type arguments. Besides the kind,
 * no state is kept between calls, and each branch casts its arguments to the types it needs,
 * throwing when given other types.
 */
package app.ui

import androidx.datastore.preferences.protobuf.r1_2
import banner.BannerContent
import com.braze.location.f_2
import composition.ComposeContextImpl
import concurrency.ContextStateElement
import detail.DetailContent
import gesture.Axis
import latam.valnodor.R
import listing.ListingContent
import modules.SerializerModules
import nullability.NullableSerializers
import overview.OverviewContent
import placeholder.PlaceholderList
import resources.Strings
import saving.Registry
import saving.StateHolder
import app.util4.MiscUtils
import shape.PercentShape
import summary.SummaryContent
import surface.ShapedBox
import text.AppText
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Two-argument function whose behaviour is selected by [kind].
 */
class DispatchingFunction2(private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Kinds without a branch of their own, including negative values and values above 28, fall to
     * the last branch, which shows the search bar placeholder text.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // Saves a scroller as a two-item list: its current position, then true when its axis
            // is vertical and false otherwise.
            val position = p2 as ScrollerPosition
            listOf(position.positionState.current(), position.axisState.value == Axis.Vertical)
        }
        1 -> {
            // Each registry's saved values are written into savedStates under the registry's key,
            // and the map is returned, or null when it ends up empty.
            val holder = p2 as StateHolder
            val savedStates = holder.savedStates
            val registries = holder.registries
            val keys = registries.keys
            val values = registries.values
            val metadata = registries.metadata
            // Each Long in metadata packs eight one-byte slot markers; with fewer than two words,
            // lastGroup is negative and no slot is visited.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    // The mask test below keeps a group unless every byte has its high bit set and
                    // bit zero clear; a word of eight 0x80 bytes equals the mask exactly and is
                    // skipped.
                    var slots = metadata[group]
                    // Groups whose eight control bytes all have the high bit set hold no entries
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Before the last group, group - lastGroup is negative, its inverse is
                        // non-negative and the shift yields 0, giving 8 slots; on the last group
                        // the difference is 0, its inverse is -1, the shift yields 1, and only 7
                        // slots are read.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A control byte with the high bit clear marks a filled slot
                            if ((slots and 0xffL) < 128L) {
                                // Group 2, slot 3 gives index 19, the position read in both keys
                                // and values.
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val saved = (values[index] as Registry).saveValues()
                                // An empty result removes any earlier entry for the key, so no
                                // stale saved state is kept.
                                if (saved.isEmpty()) {
                                    savedStates.remove(key)
                                } else {
                                    savedStates.put(key, saved)
                                }
                            }
                            // Shifting right by one byte moves the next slot's marker into the low
                            // byte tested above.
                            slots = slots shr 8
                        }
                        // Only the last group reads fewer than eight slots, so this ends the scan
                        // after it; the group == lastGroup check ends it when the last group was
                        // skipped.
                        if (slotCount != 8) break
                    }
                    if (group == lastGroup) break
                    group++
                }
            }
            if (savedStates.isEmpty()) null else savedStates
        }
        2 -> p2
        3 -> (p1 as Int) + 1
        4, 6, 8, 18, 19, 20, 23, 27, 28 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            // shouldRender receives bit 0 of changed and whether bits 0 and 1 differ from 2; when
            // it returns false, skipRemaining is called instead of drawing.
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                r1_2.a(null, composer, 0)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        5 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                BannerContent.render(48, null, composer, true)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        7 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                ShapedBox.render(null, PercentShape(100), composer, 48)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        9 -> {
            val element = p2 as CoroutineContext.Element
            var result = p1
            // Counts ContextStateElement entries across a fold: a non-Int accumulator counts as 1,
            // an accumulator of 0 becomes the element itself, and a count n becomes n + 1, so 1
            // becomes 2. Other element types leave the accumulator unchanged.
            if (element is ContextStateElement) {
                val count = (p1 as? Int) ?: 1
                result = if (count == 0) element else count + 1
            }
            result
        }
        10 -> {
            val found = p1 as ContextStateElement?
            val element = p2 as CoroutineContext.Element
            // Keeps a ContextStateElement that was already found; otherwise it takes this element
            // if it is one, else null.
            found ?: (element as? ContextStateElement)
        }
        11 -> p1
        12, 15, 21 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                PlaceholderList.render(48, 5, null, null, composer, true)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        13, 17 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            // These kinds draw nothing and only call skipRemaining when shouldRender returns
            // false.
            if (!composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                composer.skipRemaining()
            }
            Unit
        }
        14 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                ListingContent.render(null, composer, 0)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        16 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                DetailContent.render(null, composer, 0)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        22 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                SummaryContent.render(null, composer, 0)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        24 -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                OverviewContent.render(null, composer, 0)
            } else {
                composer.skipRemaining()
            }
            Unit
        }
        25 -> {
            val kClass = p1 as KClass<*>
            val typeArgs = p2 as List<*>
            // The !! makes a null lookup result throw a NullPointerException instead of going on.
            val serializers = MiscUtils.findTypeSerializers(SerializerModules.empty, typeArgs, true)!!
            MiscUtils.createSerializerForClass(kClass, serializers, f_2(typeArgs, 3))
        }
        26 -> {
            val kClass = p1 as KClass<*>
            val typeArgs = p2 as List<*>
            val serializers = MiscUtils.findTypeSerializers(SerializerModules.empty, typeArgs, true)!!
            // Same as kind 25, but the serializer is wrapped by NullableSerializers.wrap; a null
            // result from createSerializerForClass stays null.
            MiscUtils.createSerializerForClass(kClass, serializers, f_2(typeArgs, 4))?.let { NullableSerializers.wrap(it) }
        }
        else -> {
            val composer = p1 as ComposeContextImpl
            val changed = p2 as Int
            if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                // Shows the filter_search_bar_placeholder string resource, read through the
                // composer.
                AppText.show(
                    Strings.get(composer, R.string.filter_search_bar_placeholder), null, 0,
                    false, null, null, composer, 0, 126,
                )
            } else {
                composer.skipRemaining()
            }
            Unit
        }
    }
}

/*
 * Supplies both slot lambdas of an accordion from one TextItem: kind 0 draws the title, and every
 * other kind draws the description between two separators. Each branch casts the three invoke
 * arguments to a scope, a composer and an Int of flags. It then either emits its content or calls
 * skipGroup, as shouldRun decides, and returns Unit in every case.
 */
package loyalty

import components.ComposeUtilities
import composition.ComposerApi
import composition.ComposerState
import header.LoyaltyHeader
import kotlin.jvm.functions.Function3
import layout.ContentScope
import layout.HeaderScope
import shop.model.TextItem
import modifier.EmptyModifier
import app.actions.TextComponents

class AccordionContent(
    val source: TextItem,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Accordion header: the item's title
            0 -> {
                p1 as HeaderScope
                val composer = p2 as ComposerApi
                val flags = p3 as Int
                // changed is false only when the masked bits equal 16: flags 16 gives 16 and
                // false, while flags 0, 1 or 17 give true.
                val changed = (flags and 0x11) != 16
                val composerState = composer as ComposerState
                if (composerState.shouldRun(flags and 1, changed)) {
                    TextComponents.ColoredText(source.title, null, false, null, null, null, 0, false, composerState, 0, 510)
                } else {
                    composerState.skipGroup()
                }
                return Unit
            }
            // Accordion body: the item's description between two separators
            else -> {
                // The cast throws ClassCastException if anything other than a ContentScope is
                // passed; the scope itself is not used afterwards.
                p1 as ContentScope
                val composer2 = p2 as ComposerApi
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val composerState = composer2 as ComposerState
                if (composerState.shouldRun(flags and 1, changed)) {
                    ComposeUtilities.separator(48, 1, null, composerState, true)
                    TextComponents.SmallText(
                        source.description,
                        LoyaltyHeader.applyStyle(EmptyModifier, false),
                        0,
                        false,
                        null,
                        null,
                        composerState,
                        0,
                        124,
                    )
                    ComposeUtilities.separator(48, 1, null, composerState, true)
                } else {
                    composerState.skipGroup()
                }
                return Unit
            }
        }
    }
}

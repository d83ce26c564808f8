/*
 * Renders a nullable text value inside composable slot content through a three-argument function
 * object, with caseIndex choosing one of thirteen numbered layouts (0 to 12) or a fallback branch.
 * Every branch casts p2 to q2.u_2 and uses it as the composer, and every branch returns Unit. All
 * branches except 12 also cast p3 to Int and emit content only when the composer.R guard passes.
 * Cases 11 and the fallback build nested instances with caseIndex 10 and 12 around the same text,
 * so one instance feeds content into another. Both fields are read-only vals, so an instance
 * always renders the same branch and text.
 */
package app.account

import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.ColoredText
import app.actions.HeadlineText
import app.actions.LinkText
import app.actions.Text
import app.actions.UppercaseBodyText
import app.actions.White
import app.actions.XDark
import app.badge.CompletedTint
import app.format.TextFormatting
import app.label.Labels
import app.loyalty.paddedModifier
import app.product.ui.ProductSections
import app.resources.AppUtils
import app.spacing.ComposeUtilities
import app.ui.theme.PaletteColors
import app.ui5.UiHelpers
import latam.valnodor.R
import unnamed.ComposeSupport

// Composer slot lambda: Function3<Any?, Any?, Any?, Any>
// caseIndex selects which slot content is emitted
class ComposeSlotLambda(
    val text: String?,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Passing a value that is not a q2.u_2 as p2, or a non-Int as p3 where it is read, throws
     * ClassCastException before anything is emitted. Unit is returned as the Any result in every
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Only 0 through 12 have their own branches; any other caseIndex, negative values
        // included, takes the else branch.
        when (caseIndex) {
            // annotated: scope = p1, composer = p2, flags = p3
            0 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                // composer.R receives bit 0 of flags and whether bits 0 and 4 differ from "bit 4
                // set, bit 0 clear". For flags = 16 it gets (0, false), for 17 it gets (1, true),
                // and for 0 it gets (0, true). The body runs only when R returns true.
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    ColoredText(text, null, false, null, null, null, 0, false, composer, 0, 510)
                } else {
                    // When the guard fails, composer.U is called in place of the content. Every
                    // guarded branch has this same else shape.
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            1 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Emits exactly the same call as case 0, so caseIndex 0 and 1 render
                    // identically.
                    ColoredText(text, null, false, null, null, null, 0, false, composer, 0, 510)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            2 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    val weight = 1.0f
                    // With the constant 1.0f the positive-weight check passes, so the message call
                    // is not reached. The clamp below keeps the weight at 1.0, giving an element
                    // with weight 1 and fill true.
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(
                        weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                        fill = true
                    )
                    // The weighted element is passed as the link's modifier argument together with
                    // the XDark color.
                    LinkText(text, element, XDark, 0, false, composer, 384, 24)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            3 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Hands the text straight to ProductSections.BrandHeader, with no extra layout
                    // around it.
                    ProductSections.BrandHeader(text, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            4 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Emits the search icon in blueColor first, then a horizontal spacer, then the
                    // text, so the icon leads the text.
                    UiHelpers.ColoredLabel(
                        R.drawable.ic_search, null, PaletteColors.blueColor, false, false, null, null,
                        null, composer, 196998, 218
                    )
                    ComposeUtilities.HorizontalSpacer(0, 3, null, composer, false)
                    ColoredText(text, null, false, null, null, null, 0, false, composer, 0, 510)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            5 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Begins a node setup sequence that cases 5 to 8 repeat: measure policy, a key
                    // from composer.T.hashCode(), composer.l(), and a modifier from d3.a_2.c. Then
                    // e0 runs, and each value is applied through q2.c_2.p with its matching c4.k_2
                    // setter.
                    val columnMeasurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val compositionKey = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val modifier = d3.a_2.c(d3.p_2.a, composer)
                    val constructor = c4.k_2.b
                    composer.e0()
                    // composer.S picks between composer.k with the c4.k_2.b constructor and
                    // composer.o0. Every node setup in this class branches this way.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnMeasurePolicy, c4.k_2.f, composer)
                    q2.c_2.p(currentCompositionLocalMap, c4.k_2.e, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    // The key update through ComposeSupport.updateNodeWithKey runs when composer.S
                    // is true or composer.O() no longer equals the computed hash. Otherwise the
                    // stored key is left alone.
                    if (composer.S || composer.O() != compositionKey) {
                        ComposeSupport.updateNodeWithKey(compositionKey, composer, compositionKey, setCompositeKeyHash)
                    }
                    q2.c_2.p(modifier, c4.k_2.d, composer)
                    // The fixed shipping_screen_whatsapp string comes first; the slot's own text
                    // follows after the spacer, with true as its third argument and different
                    // trailing integers.
                    ColoredText(
                        AppUtils.getStringResource(composer, R.string.shipping_screen_whatsapp), null, false,
                        null, null, null, 0, false, composer, 0, 510
                    )
                    ComposeUtilities.VerticalSpacer(48, 1, null, composer, true)
                    ColoredText(text, null, true, null, null, null, 0, false, composer, 384, 506)
                    // Every e0-opened node in this class is matched by one composer.p(true), and
                    // every composer.a0 by one composer.p(false). This pairing must stay in
                    // nesting order when content is added or moved.
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            6 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Opens the outer node of case 6. An inner weighted node, a spacer and a label
                    // all end up inside it.
                    val rowMeasurePolicy = r1.w0_2.a(r1.j_2.a, d3.c_2.j, composer, 0)
                    val compositionKey = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val modifier = d3.a_2.c(d3.p_2.a, composer)
                    val constructor = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(rowMeasurePolicy, setMeasurePolicy, composer)
                    val setCompositionLocalMap = c4.k_2.e
                    q2.c_2.p(compositionLocalMap, setCompositionLocalMap, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != compositionKey) {
                        ComposeSupport.updateNodeWithKey(compositionKey, composer, compositionKey, setCompositeKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(modifier, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill true. It becomes the inner node's modifier, in
                    // place of the plain d3.p_2.a base the outer node uses.
                    val layoutWeight = LayoutWeightElement(weight = 1.0f, fill = true)
                    val columnMeasurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val compositionKey2 = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val modifier2 = d3.a_2.c(layoutWeight, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnMeasurePolicy, setMeasurePolicy, composer)
                    q2.c_2.p(currentCompositionLocalMap, setCompositionLocalMap, composer)
                    if (composer.S || composer.O() != compositionKey2) {
                        ComposeSupport.updateNodeWithKey(compositionKey2, composer, compositionKey2, setCompositeKeyHash)
                    }
                    q2.c_2.p(modifier2, setModifier, composer)
                    // The click-and-collect title resource is always shown, whether or not a
                    // subtitle exists.
                    UppercaseBodyText(
                        0, 0, 14, null,
                        AppUtils.getStringResource(composer, R.string.shipping_screen_click_and_collect_title),
                        null, composer
                    )
                    val subtitle = text
                    // With a non-null text, the spacer and subtitle are emitted under group key
                    // 1268796669. A null text opens key 1263074813 with no content. Both paths are
                    // then closed by the single p(false) below.
                    if (subtitle != null) {
                        composer.a0(1268796669)
                        ComposeUtilities.VerticalSpacer(48, 1, null, composer, true)
                        Text(subtitle, null, 0, false, null, null, composer, 0, 126)
                    } else {
                        composer.a0(1263074813)
                    }
                    // Closing order: the subtitle group first, then the inner weighted node. After
                    // that, the spacer and label below are emitted in the outer node.
                    composer.p(false)
                    composer.p(true)
                    ComposeUtilities.HorizontalSpacer(48, 1, null, composer, true)
                    // The label's text is the result of TextFormatting.formatCurrency on the fixed
                    // "Gratis" string, drawn with CompletedTint. It does not depend on the slot
                    // text.
                    Labels.SignInTextContent(
                        TextFormatting.formatCurrency("Gratis", 4, 0.0f), null, CompletedTint, false, null, 0,
                        false, 0L, composer, 384, 506
                    )
                    // Closes the outer node opened at the start of case 6.
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            7 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    val columnMeasurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val compositionKey = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val baseModifier = d3.p_2.a
                    val modifier = d3.a_2.c(baseModifier, composer)
                    val constructor = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnMeasurePolicy, setMeasurePolicy, composer)
                    val setCompositionLocalMap = c4.k_2.e
                    q2.c_2.p(compositionLocalMap, setCompositionLocalMap, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != compositionKey) {
                        ComposeSupport.updateNodeWithKey(compositionKey, composer, compositionKey, setCompositeKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(modifier, setModifier, composer)
                    // The phone heading from store_list_item_phone opens the outer node, above the
                    // nested node that holds the slot text.
                    HeadlineText(
                        0, 2, null,
                        AppUtils.getStringResource(composer, R.string.store_list_item_phone),
                        composer
                    )
                    val verticalAlignment = d3.c_2.k
                    // The second node is opened inside the first, reusing the same constructor and
                    // setters. It is built from r1.w0_2.a, with 48 as the last argument where
                    // other policies pass 0.
                    val rowMeasurePolicy = r1.w0_2.a(r1.j_2.a, verticalAlignment, composer, 48)
                    val compositionKey2 = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val modifier2 = d3.a_2.c(baseModifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowMeasurePolicy, setMeasurePolicy, composer)
                    q2.c_2.p(currentCompositionLocalMap, setCompositionLocalMap, composer)
                    if (composer.S || composer.O() != compositionKey2) {
                        ComposeSupport.updateNodeWithKey(compositionKey2, composer, compositionKey2, setCompositeKeyHash)
                    }
                    q2.c_2.p(modifier2, setModifier, composer)
                    // The text goes first in the nested node, with true as its eighth argument,
                    // followed by a spacer and the arrow icon label.
                    ColoredText(text, null, false, null, null, null, 0, true, composer, 100663296, 254)
                    ComposeUtilities.HorizontalSpacer(48, 1, null, composer, true)
                    UiHelpers.ColoredLabel(
                        R.drawable.ic_arrow_up_right, null, 0L, false, false, null,
                        null, null, composer, 6, 254
                    )
                    // Two closes in a row: the nested node first, then the outer node.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            8 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Repeats case 5 call for call, so caseIndex 5 and 8 produce the same tree.
                    val columnMeasurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val compositionKey = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val modifier = d3.a_2.c(d3.p_2.a, composer)
                    val constructor = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnMeasurePolicy, c4.k_2.f, composer)
                    q2.c_2.p(compositionLocalMap, c4.k_2.e, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != compositionKey) {
                        ComposeSupport.updateNodeWithKey(compositionKey, composer, compositionKey, setCompositeKeyHash)
                    }
                    q2.c_2.p(modifier, c4.k_2.d, composer)
                    ColoredText(
                        AppUtils.getStringResource(composer, R.string.shipping_screen_whatsapp), null, false,
                        null, null, null, 0, false, composer, 0, 510
                    )
                    ComposeUtilities.VerticalSpacer(48, 1, null, composer, true)
                    ColoredText(text, null, true, null, null, null, 0, false, composer, 384, 506)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            9 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Renders the slot text through UppercaseBodyText with the same 0, 0, 14
                    // arguments that case 6 uses for its title.
                    UppercaseBodyText(0, 0, 14, null, text, null, composer)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            10 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // Case 10 is what case 11 wraps: the text is drawn in White.
                    Text(text, null, 0, false, White, null, composer, 196608, 94)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            11 -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    val t = text
                    // A null text opens group 1480565299 and emits nothing else. A non-null text
                    // opens 1480565300 and emits the wrapper call. Either way, the single p(false)
                    // below closes the group.
                    if (t == null) {
                        composer.a0(1480565299)
                    } else {
                        composer.a0(1480565300)
                        n2.l_2.a(
                            null,
                            PaletteColors.grayColor,
                            0L,
                            y2.g_2.d(-575168126, ComposeSlotLambda(t, 10), composer),
                            composer,
                            3120
                        )
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            12 -> {
                // This branch has no flags guard and never reads p3, because the else branch
                // supplies it as content. A null text still opens and closes group -147898609 so
                // the group structure stays balanced.
                val it = text
                if (it != null) {
                    val composer = p2 as q2.u_2
                    composer.a0(-140933870)
                    ComposeUtilities.VerticalSpacer(48, 1, null, composer, true)
                    // The text is passed to com.bumptech.glide.f_2.f, together with paddedModifier
                    // over d3.p_2.a, between two identical vertical spacers.
                    com.bumptech.glide.f_2.f(it, paddedModifier(d3.p_2.a, false), null, composer, 0, 4)
                    ComposeUtilities.VerticalSpacer(48, 1, null, composer, true)
                    composer.p(false)
                } else {
                    val composer = p2 as q2.u_2
                    composer.a0(-147898609)
                    composer.p(false)
                }
                return Unit
            }

            // annotated: scope = p1, composer = p2, flags = p3
            else -> {
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    val t = text
                    // The first argument is true only for non-null, non-empty text. For example,
                    // null and "" give false, while "a" gives true.
                    androidx.compose.animation.b_2.c(
                        !(t == null || t.length == 0), null, null, null,
                        null, y2.g_2.d(565285683, ComposeSlotLambda(t, 12), composer), composer, 196608, 30
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}

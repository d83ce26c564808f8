/*
 * Groups many separate Compose content blocks into one callable, with the constructor's kind
 * picking the block that each invoke runs. Most kinds take a composer in p2 and flags in p3, and
 * run their body only when composer.R returns true, calling composer.U otherwise. These blocks
 * cover a gift card text field, a spacer, banner and row placeholders, a login label, a padded
 * surface, accordion titles and bodies, and an invoice message. A few kinds differ: kind 2
 * measures and places a placeable, kind 14 builds a chip row from p1, kind 15 forwards to the
 * Braze image loader, and kind 16 only casts its arguments.
 */
package app.checkout2

import accordion.AccordionTexts
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.LayoutWeightElement
import banners.BannerPlaceholders
import boxes.PlaceholderBoxes
import chips.ChipRows
import com.braze.enums.BrazeViewBounds
import com.braze.images.DefaultBrazeImageLoader
import components.Strings
import dividers.Dividers
import filters.VisibleChip
import app.formfield.FormFieldContentParams
import latam.valnodor.R
import modifiers.ScreenModifiers
import screens.ScreenLambdas
import spacing.Spacers
import app.format2.TextFields
import typography.Texts

class ScreenContentLambda(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read on every invoke; kinds 3 and 5 use it as their base modifier.
        val modifier = d3.p_2.a
        return when (kind) {
            0 -> {
                val params = p1 as FormFieldContentParams
                var flags = p3 as Int
                val composer = p2 as q2.u_2
                // Adds 4 or 2 from composer.f(params) only when neither bit of mask 6 is set, so
                // flags already carrying 2 or 4 keep their value; e.g. flags 18 stays 18 and fails
                // the 0x13 test below.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(params)) 4 else 2)
                }
                if (composer.R(flags and 1, (flags and 0x13) != 18)) {
                    val value = params.value
                    val isError = params.isError
                    val onValueChange = params.onValueChange
                    val onFocusChanged = params.onFocusChanged
                    // The keyboard options here come from a2.s1_2(0, 3, 6, 115), unlike the
                    // voucher field's (0, 0, 7, 119).
                    TextFields.textField(
                        value, onValueChange, null, false, isError,
                        Strings.stringResource(composer, R.string.gift_card_number_placeholder), null, null,
                        null, null, null, null, null, onFocusChanged, null, null, a2.s1_2(0, 3, 6, 115), null, null, null,
                        false, false, composer, 0, 12582912, 0, 8241100,
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            1 -> {
                val flags = p3 as Int
                val composer = p2 as q2.u_2
                // flags 16 makes the second argument false, since 16 and 0x11 is 16; any other
                // value of those two bits makes it true.
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    Spacers.verticalSpacer(0, 3, null, composer, false)
                } else {
                    composer.U()
                }
                Unit
            }
            2 -> {
                val measureScope = p1 as a4.t0_2
                // Measures p2 with the value in p3's field a. Unlike the composer branches, this
                // one returns the result of i0 instead of Unit.
                val placeable = (p2 as a4.q0_2).t((p3 as z4.a_2).a)
                a4.t0_2.i0(measureScope, placeable.a, placeable.b, n1.t_2(6), a2.f3_2(placeable, 3))
            }
            3 -> {
                val flags = p3 as Int
                val composer = p2 as q2.u_2
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // weight is fixed at 1.0, so both guard checks below pass and the clamp keeps
                    // 1.0, giving the two boxes equal shares of the row.
                    val weight = 1.0f
                    // The banner is emitted before the column's e0 call, so it sits outside the
                    // column.
                    BannerPlaceholders.bannerPlaceholder(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 450f,
                        ),
                        composer, 6,
                    )
                    val columnModifier = ScreenModifiers.screenModifier(modifier, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    // Column and row each read their own key hash, locals and materialized
                    // modifier just before their own e0 call.
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = d3.a_2.c(columnModifier, composer)
                    val constructor = c4.k_2.b
                    // Emits the column node and applies its policy, locals and modifier
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setKeyHash = c4.k_2.g
                    // The key hash is passed on only when composer.S is set or composer.O() reads
                    // back a different value.
                    if (composer.S || composer.O() != columnKeyHash) {
                        unnamed.c_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(materializedColumn, setModifier, composer)
                    Spacers.verticalSpacer(0, 3, null, composer, false)
                    Dividers.divider(null, 0, 0, 0.0f, composer, 0, 15)
                    Spacers.verticalSpacer(0, 3, null, composer, false)
                    // The row reuses constructor and the setter references taken for the column;
                    // only its policy, key hash, locals and modifier are new.
                    val rowPolicy = r1.w0_2.a(r1.j_2.a, d3.c_2.j, composer, 0)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = d3.a_2.c(modifier, composer)
                    // Emits the row node the same way
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(materializedRow, setModifier, composer)
                    if (!(weight > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    PlaceholderBoxes.placeholderBox(
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), composer, 0,
                    )
                    if (!(weight > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    PlaceholderBoxes.placeholderBox(
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), composer, 0,
                    )
                    // These two p(true) calls match the two e0 calls, the row's first and then the
                    // column's.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                Unit
            }
            4 -> {
                val flags = p3 as Int
                val composer = p2 as q2.u_2
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    u3.c_2.a(R.drawable.ic_account, null, 0L, false, false, null, null, null, composer, 6, 254)
                    Spacers.horizontalSpacer(48, 1, null, composer, true)
                    Texts.labelText(
                        Strings.stringResource(composer, R.string.user_greeting_login_button), null, false,
                        null, null, null, 0, true, composer, 100663296, 254,
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            5 -> {
                val padding = p1 as r1.p0_2
                var flags = p3 as Int
                val composer = p2 as q2.u_2
                // p1 is a padding value here, and its change state folds into flags the same way
                // as the params of kind 0.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.R(flags and 1, (flags and 0x13) != 18)) {
                    // The surface gets modifier with the padding applied, and
                    // ScreenLambdas.surfaceContent as its body.
                    n2.p5_2.a(
                        androidx.compose.foundation.layout.a_2.i(modifier, padding), null, 0L, 0L, 0.0f, 0.0f,
                        ScreenLambdas.surfaceContent, composer, 12582912, 126,
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            // Kinds 6 to 13 alternate: even kinds draw an accordion title and odd kinds its body
            // text, for four fixed sections.
            6 -> accordionTitle(p2, p3, "First")
            7 -> accordionContent(p2, p3, "First content")
            8 -> accordionTitle(p2, p3, "Second")
            9 -> accordionContent(p2, p3, "Second content")
            10 -> accordionTitle(p2, p3, "Third")
            11 -> accordionContent(p2, p3, "Third content")
            12 -> accordionTitle(p2, p3, "Fourth")
            13 -> accordionContent(p2, p3, "Fourth content")
            14 -> {
                // Kind 14 casts p2 to q2.q_2 rather than q2.u_2 and runs no flag test. Each list
                // item must be a VisibleChip, or the cast throws ClassCastException.
                val visibleChips = p1 as List<*>
                val composer = p2 as q2.q_2
                p3 as Int
                ChipRows.chipRow(visibleChips.map { (it as VisibleChip).label }, null, composer, 0)
                Unit
            }
            // Casts the three arguments and returns whatever DefaultBrazeImageLoader.s returns.
            15 -> DefaultBrazeImageLoader.s(p1 as Context, p2 as Uri, p3 as BrazeViewBounds)
            16 -> {
                // Only casts, so a wrongly typed argument throws ClassCastException; otherwise
                // nothing is drawn.
                p1 as List<*>
                p3 as Int
                Unit
            }
            else -> {
                // Covers kind 17 and any kind not listed above. It builds a single text of
                // message, space, styled link and colon.
                val flags = p3 as Int
                val composer = p2 as q2.u_2
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    // This a0 is matched by the second p(false), after the text is built, and the
                    // a0 with key 151602605 is matched by the first.
                    composer.a0(151598841)
                    val builder = n4.e_2()
                    builder.a(Strings.stringResource(composer, R.string.order_details_screen_invoice_message))
                    builder.a(" ")
                    composer.a0(151602605)
                    // The index that builder.e returns is handed to builder.d inside finally, so d
                    // runs even if the link lookup throws.
                    val styleIndex = builder.e(
                        n4.f0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, y4.l_2.c, null, 61439),
                    )
                    try {
                        builder.a(Strings.stringResource(composer, R.string.order_details_screen_invoice_link))
                    } finally {
                        builder.d(styleIndex)
                    }
                    composer.p(false)
                    builder.a(":")
                    val text = builder.f()
                    composer.p(false)
                    Texts.annotatedText(text, null, 0, null, null, composer, 0, 126)
                } else {
                    composer.U()
                }
                Unit
            }
        }
    }

    /**
     * Shared by kinds 6, 8, 10 and 12, with the same flag test as the other composer branches.
     */
    private fun accordionTitle(p2: Any?, p3: Any?, title: String): Unit {
        val flags = p3 as Int
        val composer = p2 as q2.u_2
        if (composer.R(flags and 1, (flags and 0x11) != 16)) {
            Texts.titleText(0, 6, 14, null, title, null, composer)
        } else {
            composer.U()
        }
    }

    /**
     * Shared by kinds 7, 9, 11 and 13.
     */
    private fun accordionContent(p2: Any?, p3: Any?, content: String): Unit {
        val flags = p3 as Int
        val composer = p2 as q2.u_2
        if (composer.R(flags and 1, (flags and 0x11) != 16)) {
            AccordionTexts.contentText(content, null, composer, 6)
        } else {
            composer.U()
        }
    }
}

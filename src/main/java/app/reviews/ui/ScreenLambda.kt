/*
 * Bundles thirty UI content bodies into one three-argument function and picks the body by
 * caseIndex: cases 0 to 28 each have their own branch, and any other index falls to the last
 * branch. Each branch casts p1 to the value that body expects (a b_2, z0_2,
 * FormFieldContentParams, c5_2 or Boolean), p2 to u_2 and p3 to an Int of bit flags. It then asks
 * c.R whether to emit anything, and calls c.U() when the answer is no. The form-field branches
 * take value, onValueChange, enabled and onFocusChange from FormFieldContentParams and pass them,
 * with a localized placeholder, to TextField, TitledMessage or recommendationChips. Callback
 * objects are carried across calls through c.O() and c.l0(), and three branches assemble a layout
 * node step by step before emitting its children.
 */
package app.reviews.ui

import app.ui.s1_2
import app.account.ComposeLambda
import app.basket.BasketComposables
import unnamed.ComposeSupport
import app.format2.TextFieldsKt
import app.formfield.CharacterFilters
import app.formfield.FormFieldContentParams
import app.loyalty.LoyaltyKt
import app.model.Dimens
import app.payment.ValueChangeAction
import app.snackbar.CustomSnackbarVisuals
import app.snackbar.SnackbarAction
import app.snackbar.SnackbarType
import app.ui.components.ComposeUtilities
import app.ui.container.Containers
import app.ui.icons.AppIcons
import app.ui.placeholder.Placeholders
import app.ui.spacing.Spacing
import app.ui.text2.AnnotatedTextRenderer
import app.ui.theme.ColorTokens
import app.ui5.UiHelpers
import app.util2.AppUtils
import kotlin.reflect.KFunction
import latam.valnodor.R
import app.coroutines3.c5_2
import n4.f0_2
import app.compose.u_2
import r1.z0_2
import shop.model.Body
import shop.model.InternalLink
import shop.model.Normal
import t1.b_2
import z4.f_2

/**
 * caseIndex is read-only, so an instance serves one content body for its whole life. The caller
 * must pass arguments whose types match that index, or the casts in invoke throw a
 * ClassCastException before anything is emitted.
 */
class ScreenLambda(val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p3 is copied into a var named m because several branches add bits to it before testing it.
     * The widened value stays local and does not flow back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as b_2
                val c = p2 as u_2
                var m = p3 as Int
                // m and 1 keeps bit 0, and m and 17 != 16 is false only when bit 4 is set and bit
                // 0 is clear. For m = 16 the second argument is false; for m = 0 or m = 17 it is
                // true. The answer from c.R alone decides between emitting the content and calling
                // c.U().
                if (c.R(m and 1, m and 17 != 16)) {
                    // Emits a spacer whose size comes from Dimens.spacing wrapped in f_2.
                    AppUtils.Spacer(
                        null,
                        f_2(Dimens.spacing),
                        c,
                        48
                    )
                } else c.U()
            }

            1 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                // If bits 1 and 2 of m are both clear, m gains 4 when c.f(it) returns true and 2
                // otherwise. Example: m = 0 with c.f true becomes 4, then 4 and 19 = 4, which is
                // not 18, so c.R gets true. With m = 18, bit 1 is already set, so m is left alone,
                // and 18 and 19 = 18 gives false.
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    // The object returned by c.O() is used as the callback unless it is q2.p_2.a
                    // itself (an identity check) or m and 14 == 4. That second test means bits 1
                    // to 3 of m read 0, 1, 0. For example, m = 4 or 5 rebuilds the action, while m
                    // = 2 or 12 reuses what c.O() returned.
                    var onChange = c.O()
                    if (m and 14 == 4 || onChange === q2.p_2.a) {
                        // The second argument 2 sets this action apart from the ValueChangeAction
                        // built in case 5 with 1 and in case 4 with 3, all over the same
                        // FormFieldContentParams.
                        onChange = ValueChangeAction(it, 2)
                        // The new action goes to c.l0 right after it is created and before it is
                        // passed on. Cases 4, 5, 19 and 26 use the same create-then-c.l0 pair.
                        c.l0(onChange)
                    }
                    // The generic cast is unchecked. A stored Function1 with a different parameter
                    // type would pass here and fail only when it is invoked.
                    @Suppress("UNCHECKED_CAST")
                    AppHelpersKt.TitledMessage(
                        value,
                        onChange as Function1<String, Unit>,
                        null,
                        c,
                        0
                    )
                } else c.U()
            }

            2 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    // The title placeholder is resolved on every emitting call through
                    // UiHelpers.stringResource with c.
                    val placeholder = UiHelpers.stringResource(
                        c,
                        R.string.submit_review_form_fields_title_placeholder
                    )
                    // Case 3 builds s1_2 with these same arguments (3, 0, 6, 118). The nickname,
                    // location, email, username and references fields change the first two or the
                    // last.
                    val keyboardOptions = s1_2(3, 0, 6, 118)
                    // All arguments are positional. 50 sits in the eighth position, where the
                    // nickname field in case 6 passes 25. The trailing integers differ from branch
                    // to branch, so copying a call between branches also means checking those
                    // integers.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled, placeholder, null, 50, null, null, null, null,
                        null, onFocusChange, null, null, keyboardOptions, null, null, null, false, false, c,
                        12_582_912, 0, 0, 8_240_972
                    )
                } else c.U()
            }

            3 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    // Matches the title field except for the placeholder, null instead of 50 in
                    // the eighth position, and true in the position where the other text fields
                    // pass false.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled,
                        UiHelpers.stringResource(
                            c,
                            R.string.submit_review_form_fields_description_placeholder
                        ),
                        null, null, null, null, null, null, null, onFocusChange, null, null, s1_2(3, 0, 6, 118),
                        null, null, null, true, false, c, 0, 0, 48, 6_143_948
                    )
                } else c.U()
            }

            4 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    // toBooleanStrictOrNull returns true only for exactly "true" and false only
                    // for exactly "false". Any other text, such as "True" or "yes", gives null, so
                    // recommendationChips can receive null.
                    val checked = it.value.toBooleanStrictOrNull()
                    var onChange = c.O()
                    if (m and 14 == 4 || onChange === q2.p_2.a) {
                        // Here index 3 is passed, and the callback is later cast to a Boolean
                        // callback rather than the String callbacks used in cases 1 and 5.
                        onChange = ValueChangeAction(it, 3)
                        c.l0(onChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppHelpersKt.recommendationChips(
                        checked,
                        onChange as Function1<Boolean, Unit>,
                        null,
                        c,
                        0
                    )
                } else c.U()
            }

            5 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    var onChange = c.O()
                    if (m and 14 == 4 || onChange === q2.p_2.a) {
                        // Same shape as case 1, except that ValueChangeAction receives 1.
                        onChange = ValueChangeAction(it, 1)
                        c.l0(onChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppHelpersKt.TitledMessage(
                        value,
                        onChange as Function1<String, Unit>,
                        null,
                        c,
                        0
                    )
                } else c.U()
            }

            6 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    val placeholder = UiHelpers.stringResource(
                        c,
                        R.string.submit_review_form_fields_nickname_placeholder
                    )
                    // Differs from the title field's keyboard options only in the first and last
                    // arguments: 0 and 119 instead of 3 and 118.
                    val keyboardOptions = s1_2(0, 0, 6, 119)
                    // 25 takes the position that holds 50 in case 2. The second trailing integer
                    // repeats 12_582_912, where case 2 passes 0.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled, placeholder, null, 25, null, null, null, null,
                        null, onFocusChange, null, null, keyboardOptions, null, null, null, false, false, c,
                        12_582_912, 12_582_912, 0, 8_240_972
                    )
                } else c.U()
            }

            7 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    // Location field: null in the eighth position, keyboard options (2, 0, 6,
                    // 118), and 8_241_100 as the last integer, the same last integer the email and
                    // username fields use.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled,
                        UiHelpers.stringResource(c, R.string.submit_review_form_fields_location_placeholder),
                        null, null, null, null, null, null, null, onFocusChange, null, null, s1_2(2, 0, 6, 118),
                        null, null, null, false, false, c, 0, 0, 0, 8_241_100
                    )
                } else c.U()
            }

            8 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    // Cases 8 and 9 pass identical TextField arguments except for the placeholder
                    // resource, so keeping them alike means editing both.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled,
                        UiHelpers.stringResource(
                            c,
                            R.string.submit_review_form_fields_email_placeholder
                        ),
                        null, null, null, null, null, null, null, onFocusChange, null, null, s1_2(0, 6, 6, 115),
                        null, null, null, false, false, c, 0, 0, 0, 8_241_100
                    )
                } else c.U()
            }

            9 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    // Login username field, which shares s1_2(0, 6, 6, 115) with the email field
                    // in case 8.
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled,
                        UiHelpers.stringResource(
                            c,
                            R.string.login_form_fields_username_placeholder
                        ),
                        null, null, null, null, null, null, null, onFocusChange, null, null, s1_2(0, 6, 6, 115),
                        null, null, null, false, false, c, 0, 0, 0, 8_241_100
                    )
                } else c.U()
            }

            10 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Newsletter checkbox label as body text, with 0 and 510 as the trailing
                    // integers, the same as in cases 22 and 27.
                    ComposeUtilities.BodyText(
                        UiHelpers.stringResource(
                            c,
                            R.string.registration_form_fields_newsletter_checkbox
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        0,
                        false,
                        c,
                        0,
                        510
                    )
                } else c.U()
            }

            11 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // The label string for the pickup-store filter chip is the fifth argument,
                    // after three leading integers and a null.
                    ComposeUtilities.HeadlineText(
                        0, 0, 14,
                        null,
                        UiHelpers.stringResource(
                            c,
                            R.string.pickup_store_filter_chip
                        ),
                        null,
                        c
                    )
                } else c.U()
            }

            12 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // A single text placeholder with 50 in its second argument, where the
                    // placeholders in cases 13 and 24 pass 0.
                    Placeholders.TextPlaceholder(
                        null,
                        50,
                        0,
                        0f,
                        c,
                        48,
                        13
                    )
                } else c.U()
            }

            13 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                // Only the branches that read p1 fold c.f of it into m. This one reads the
                // receiver to build the node's modifier.
                if (m and 6 == 0) m = m or if (c.f(receiver)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    // receiver.a is called with d3.p_2.a and 1.0f, and its result becomes the
                    // node's modifier through d3.a_2.c.
                    val weighted = receiver.a(d3.p_2.a, 1.0f)
                    val policy = r1.w0_2.a(r1.j_2.a, d3.c_2.j, c, 0)
                    // The hash from c.T is taken before c.e0(). It goes through
                    // updateCompositeKeyHash only when c.S is true or c.O() no longer equals it.
                    val hashCode = c.T.hashCode()
                    val locals = c.l()
                    val modifier = d3.a_2.c(weighted, c)
                    val factory = c4.k_2.b
                    // Emits the row node, then applies its measure policy, locals, key hash and modifier
                    c.e0()
                    // c.k receives the factory only when c.S is true; otherwise c.o0() is called,
                    // and the factory is not passed anywhere.
                    if (c.S) c.k(factory) else c.o0()
                    q2.c_2.p(policy, c4.k_2.f, c)
                    q2.c_2.p(locals, c4.k_2.e, c)
                    val setHash = c4.k_2.g
                    if (c.S || c.O() != hashCode) {
                        ComposeSupport.updateCompositeKeyHash(hashCode, c, hashCode, setHash)
                    }
                    q2.c_2.p(
                        modifier,
                        c4.k_2.d,
                        c
                    )
                    // The children run in this order: a text placeholder, then c.p(true), then the
                    // spacer and the chevron icon.
                    Placeholders.TextPlaceholder(
                        null,
                        0,
                        0,
                        0f,
                        c,
                        0,
                        15
                    )
                    c.p(true)
                    Spacing.Space(0, 3, null, c, false)
                    // Trailing chevron icon with 6 and 254 as the trailing integers, the same pair
                    // the arrow icon in case 25 uses.
                    AppIcons.AppIcon(
                        R.drawable.ic_chevron_right,
                        null,
                        0L,
                        false,
                        false,
                        null,
                        null,
                        null,
                        c,
                        6,
                        254
                    )
                } else c.U()
            }

            14 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Order total label. Its modifier is built by
                    // androidx.compose.ui.platform.a_2.a from d3.p_2.a and the literal string
                    // checkout_footer_summary_toggle.
                    ComposeUtilities.LabelText(
                        UiHelpers.stringResource(
                            c,
                            R.string.order_description_total
                        ),
                        androidx.compose.ui.platform.a_2.a(
                            d3.p_2.a,
                            "checkout_footer_summary_toggle"
                        ),
                        0,
                        false,
                        null,
                        null,
                        c,
                        48,
                        124
                    )
                } else c.U()
            }

            15 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Row for the delivery-unavailable disclaimer. r1.w0_2.a receives 48 here
                    // where case 13 passes 0, and the modifier starts from d3.p_2.a rather than
                    // from the receiver.
                    val alignment = d3.c_2.j
                    val policy = r1.w0_2.a(r1.j_2.a, alignment, c, 48)
                    val hashCode = c.T.hashCode()
                    val locals = c.l()
                    val modifier = d3.a_2.c(
                        d3.p_2.a,
                        c
                    )
                    val factory = c4.k_2.b
                    // Emits the row node, then applies its measure policy, locals, key hash and modifier
                    c.e0()
                    if (c.S) c.k(factory) else c.o0()
                    q2.c_2.p(
                        policy,
                        c4.k_2.f,
                        c
                    )
                    q2.c_2.p(locals, c4.k_2.e, c)
                    val setHash = c4.k_2.g
                    if (c.S || c.O() != hashCode) {
                        ComposeSupport.updateCompositeKeyHash(hashCode, c, hashCode, setHash)
                    }
                    q2.c_2.p(
                        modifier,
                        c4.k_2.d,
                        c
                    )
                    // Information icon tinted with ColorTokens.iconColor, with true as the fourth
                    // argument where the other icons here pass false.
                    AppIcons.AppIcon(
                        R.drawable.ic_information,
                        null,
                        ColorTokens.iconColor,
                        true,
                        false,
                        null,
                        null,
                        null,
                        c,
                        3462,
                        242
                    )
                    // Space(48, 1, null, c, true) goes between the icon and the text, while
                    // Space(0, 3, null, c, false) appears at the outer edges in cases 13 and 23.
                    Spacing.Space(48, 1, null, c, true)
                    val disclaimer =
                        UiHelpers.stringResource(c, R.string.shipping_screen_delivery_unavailable_disclaimer)
                    val normal = Normal(disclaimer)
                    val link =
                        UiHelpers.stringResource(
                            c,
                            R.string.shipping_screen_delivery_unavailable_disclaimer_link
                        )
                    // The order of segments matters: the plain disclaimer comes first and the link
                    // text, as an InternalLink, second, so in Body the link follows the sentence.
                    val segments = listOf(
                        normal,
                        InternalLink(
                            link
                        )
                    )
                    AnnotatedTextRenderer.RichText(
                        Body(segments),
                        null,
                        null,
                        c,
                        0,
                        6
                    )
                    // c.p(true) follows the last child and matches the single c.e0() call earlier
                    // in this branch. Cases 13 and 23 use the same pairing.
                    c.p(true)
                } else c.U()
            }

            16 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    val title =
                        UiHelpers.stringResource(c, R.string.basket_loyalty_section_title)
                    // Each of the two c.a0 calls with fixed negative keys is matched later by a
                    // c.p(false). The inner call is matched after the styled link text and the
                    // outer one after builder.f(), so any step added between them has to keep that
                    // nesting.
                    c.a0(-130_289_213)
                    val builder = n4.e_2()
                    c.a0(-130_288_489)
                    // y4.l_2.c is the only value passed to f_2 here that is not a zero or null.
                    // The index returned by builder.e is kept so it can be handed to builder.d.
                    val weight = y4.l_2.c
                    val styleIndex = builder.e(
                        f0_2(
                            0L, 0L, null, null, null,
                            null, null, 0L, null, null,
                            null, 0L, weight, null, 61_439
                        )
                    )
                    // The try/finally runs builder.d(styleIndex) even if the string lookup or
                    // builder.a throws. That leaves only the link text between builder.e and
                    // builder.d.
                    try {
                        builder.a(
                            UiHelpers.stringResource(
                                c,
                                R.string.basket_loyalty_member_section_logged_out_description_link
                            )
                        )
                    } finally {
                        builder.d(styleIndex)
                    }
                    c.p(false)
                    // A single space separates the link text from the description. Both are
                    // appended after builder.d(styleIndex) has run.
                    builder.a(" ")
                    builder.a(
                        UiHelpers.stringResource(
                            c,
                            R.string.basket_loyalty_member_section_logged_out_description
                        )
                    )
                    // builder.f() is called once, after all appends, and its result is the
                    // description passed to IconTextCell.
                    val description =
                        builder.f()
                    c.p(false)
                    // Loyalty cell with the black loyalty-points icon, the section title and the
                    // description built above.
                    BasketComposables.IconTextCell(
                        R.drawable.ic_loyalty_points_black,
                        title,
                        description,
                        null,
                        null,
                        null,
                        null,
                        false,
                        c,
                        224_262,
                        192
                    )
                } else c.U()
            }

            17 -> {
                val scope = p1 as b_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Cases 17, 18, 20 and 21 all emit the same Space(0, 3, null, c, false), so
                    // these four indices give identical output.
                    Spacing.Space(0, 3, null, c, false)
                } else c.U()
            }

            18 -> {
                val scope = p1 as b_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Same spacer as case 17.
                    Spacing.Space(0, 3, null, c, false)
                } else c.U()
            }

            19 -> {
                val it = p1 as FormFieldContentParams
                val c = p2 as u_2
                var m = p3 as Int
                if (m and 6 == 0) m = m or if (c.f(it)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val value = it.value
                    val onValueChange = it.onValueChange
                    val enabled = it.enabled
                    val onFocusChange = it.onFocusChange
                    val placeholder =
                        UiHelpers.stringResource(c, R.string.address_form_fields_references_placeholder)
                    // The filter is stored only when c.O() returns q2.p_2.a. Unlike the callbacks
                    // in cases 1, 4, 5 and 26, it is not rebuilt based on m, because the function
                    // reference captures no arguments.
                    var filter =
                        c.O()
                    if (filter === q2.p_2.a) {
                        // The function reference is first cast to KFunction and then, unchecked,
                        // to a String-to-String function for TextField.
                        filter = CharacterFilters::onlyAlphaNumeric
                        c.l0(filter)
                    }
                    val function = filter as KFunction<*>
                    val keyboardOptions = s1_2(2, 0, 6, 118)
                    // The filter fills the position right after onFocusChange, which is null in
                    // every other TextField call here. The last integer, 8_208_332, differs from
                    // the other text fields.
                    @Suppress("UNCHECKED_CAST")
                    TextFieldsKt.TextField(
                        value, onValueChange, null, false, enabled, placeholder, null, null, null, null, null, null,
                        null, onFocusChange, function as Function1<String, String>, null, keyboardOptions, null,
                        null, null, false, false, c, 0, 0, 0, 8_208_332
                    )
                } else c.U()
            }

            20 -> {
                val scope = p1 as b_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Same spacer as case 17.
                    Spacing.Space(0, 3, null, c, false)
                } else c.U()
            }

            21 -> {
                val scope = p1 as b_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Same spacer as case 17.
                    Spacing.Space(0, 3, null, c, false)
                } else c.U()
            }

            22 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Body text for the option to use the shipping address as the billing address,
                    // passed with the same trailing integers as cases 10 and 27.
                    ComposeUtilities.BodyText(
                        UiHelpers.stringResource(
                            c,
                            R.string.shipping_screen_use_shipping_address_as_billing
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        0,
                        false,
                        c,
                        0,
                        510
                    )
                } else c.U()
            }

            23 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                // The receiver is read for the skeleton modifier, so c.f(receiver) is folded into
                // m here as it is in case 13.
                if (m and 6 == 0) m = m or if (c.f(receiver)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    // LoyaltyKt.skeleton wraps receiver.a(d3.p_2.a, 1.0f) with false, and that
                    // wrapped result, not the receiver, is what d3.a_2.c receives.
                    val skeleton = LoyaltyKt.skeleton(
                        receiver.a(d3.p_2.a, 1.0f),
                        false
                    )
                    // The policy comes from r1.t_2.a with r1.j_2.c and d3.c_2.m, rather than from
                    // the r1.w0_2.a call the row branches use.
                    val policy = r1.t_2.a(r1.j_2.c, d3.c_2.m, c, 0)
                    val hashCode = c.T.hashCode()
                    val locals = c.l()
                    val modifier = d3.a_2.c(skeleton, c)
                    val factory =
                        c4.k_2.b
                    // Emits the column node, then applies its measure policy, locals, key hash and modifier
                    c.e0()
                    if (c.S) c.k(factory) else c.o0()
                    q2.c_2.p(policy, c4.k_2.f, c)
                    q2.c_2.p(locals, c4.k_2.e, c)
                    val setHash =
                        c4.k_2.g
                    if (c.S || c.O() != hashCode) {
                        ComposeSupport.updateCompositeKeyHash(hashCode, c, hashCode, setHash)
                    }
                    q2.c_2.p(
                        modifier,
                        c4.k_2.d,
                        c
                    )
                    // Spacers and placeholders alternate: an edge space, a shape placeholder with
                    // 60, a text placeholder with 30, a text placeholder with zeros, then another
                    // edge space, all before c.p(true).
                    Spacing.ColumnSpace(0, 3, null, c, false)
                    Placeholders.ShapePlaceholder(
                        null,
                        0,
                        60,
                        0f,
                        c,
                        384,
                        11
                    )
                    // Space(48, 1, null, c, true) separates the placeholders, and Space(0, 3,
                    // null, c, false) marks both ends of the column.
                    Spacing.ColumnSpace(48, 1, null, c, true)
                    Placeholders.TextPlaceholder(
                        null,
                        0,
                        30,
                        0f,
                        c,
                        384,
                        11
                    )
                    Spacing.ColumnSpace(48, 1, null, c, true)
                    Placeholders.TextPlaceholder(
                        null,
                        0,
                        0,
                        0f,
                        c,
                        0,
                        15
                    )
                    Spacing.ColumnSpace(0, 3, null, c, false)
                    c.p(true)
                } else c.U()
            }

            24 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Text placeholder with the same arguments as the one inside case 13's row.
                    Placeholders.TextPlaceholder(
                        null,
                        0,
                        0,
                        0f,
                        c,
                        0,
                        15
                    )
                } else c.U()
            }

            25 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Store list button text, with true as the eighth argument where the other
                    // BodyText calls pass false. It is followed by a spacer and an outward arrow
                    // icon.
                    ComposeUtilities.BodyText(
                        UiHelpers.stringResource(c, R.string.store_list_item_button),
                        null,
                        false,
                        null,
                        null,
                        null,
                        0,
                        true,
                        c,
                        100_663_296,
                        254
                    )
                    Spacing.Space(48, 1, null, c, true)
                    AppIcons.AppIcon(
                        R.drawable.ic_arrow_up_right,
                        null,
                        0L,
                        false,
                        false,
                        null,
                        null,
                        null,
                        c,
                        6,
                        254
                    )
                } else c.U()
            }

            26 -> {
                val data = p1 as c5_2
                val c = p2 as u_2
                var m = p3 as Int
                // data.a is read below, so c.f(data) is folded into m the same way as in the
                // form-field branches.
                if (m and 6 == 0) m = m or if (c.f(data)) 4 else 2
                if (c.R(m and 1, m and 19 != 18)) {
                    val visuals = data.a
                    // Visuals that are not CustomSnackbarVisuals fall back to SnackbarType.INFO
                    // and an offset of 0. A CustomSnackbarVisuals whose verticalOffset is null
                    // also gives 0.
                    val status = (if (visuals is CustomSnackbarVisuals) visuals.type else SnackbarType.INFO)
                    val offset = if (visuals is CustomSnackbarVisuals) visuals.verticalOffset ?: 0 else 0
                    var onClick =
                        c.O()
                    // SnackbarAction(data, 0) is rebuilt under the same rule as the form
                    // callbacks: when c.O() returns q2.p_2.a or bits 1 to 3 of m read 0, 1, 0.
                    if (m and 14 == 4 || onClick === q2.p_2.a) {
                        onClick = SnackbarAction(
                            data,
                            0
                        )
                        c.l0(onClick)
                    }
                    // The offset is negated before it reaches a_2.h, so a verticalOffset of 24
                    // becomes -24f in the third argument. The content is ComposeLambda with index
                    // 16, carrying data and the chosen status, wrapped by y2.g_2.d with a fixed
                    // integer key.
                    @Suppress("UNCHECKED_CAST")
                    Containers.ClickableContainer(
                        onClick as Function0<Unit>,
                        androidx.compose.foundation.layout.a_2.h(d3.p_2.a, 0, -offset.toFloat()),
                        null,
                        null,
                        false,
                        y2.g_2.d(
                            1_913_154_154,
                            ComposeLambda(
                                16,
                                data,
                                (status)
                            ),
                            c
                        ),
                        c,
                        196_608,
                        28
                    )
                } else c.U()
            }

            27 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Body text for the same-as-shipping address option, passed with the same
                    // trailing integers as cases 10 and 22.
                    ComposeUtilities.BodyText(
                        UiHelpers.stringResource(
                            c,
                            R.string.osc_address_same_as_shipping
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        0,
                        false,
                        c,
                        0,
                        510
                    )
                } else c.U()
            }

            28 -> {
                val receiver =
                    p1 as z0_2
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Section title for the order items, with 0 and 6 as the leading integers.
                    ComposeUtilities.TitleText(
                        0,
                        6,
                        null,
                        UiHelpers.stringResource(c, R.string.osc_order_items_section_title),
                        null,
                        c
                    )
                } else c.U()
            }

            else -> {
                // This branch runs for caseIndex 29 and above and for any negative index. p1 must
                // be a non-null Boolean or the cast throws, even though the placeholder below is
                // drawn from constants alone.
                val value = p1 as Boolean
                val c = p2 as u_2
                var m = p3 as Int
                if (c.R(m and 1, m and 17 != 16)) {
                    // Block placeholder built only from constants and c.
                    Placeholders.BlockPlaceholder(
                        0,
                        1,
                        null,
                        c
                    )
                } else c.U()
            }
        }
    }
}

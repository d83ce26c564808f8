/*
 * Draws one of three Compose slot bodies chosen by variant, using the two optional actions and
 * flag as its only inputs. Variant 1 hands the footer a new variant-0 instance built from the same
 * fields, so both footer variants draw the button row that variant 0 lays out. Variant 0 shows
 * remove and confirm buttons when firstAction is set and a single select button otherwise. Variant
 * 2 lays out the update sheet column of logo, text and one or two buttons. Every variant first
 * checks R with bits taken from changed and calls U instead of drawing when R returns false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shop.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.AppButtons
import buttons.PrimaryButtonStyle
import buttons.SecondaryButtonStyle
import app.model.Dimens
import designsystem.ImageSize
import footer.Footers
import images.Images
import latam.valnodor.R
import modifiers.Modifiers
import app.compose.u1_2
import r1.w0_2
import r1.y0_2
import spacing.Spacers
import strings.StringResources
import text.Texts
import unnamed.ComposeOutline

/**
 * Composable slot content shared by the store filter footer (variant 0),
 * the scrolling footer wrapper (variant 1) and the app update bottom sheet (variant 2).
 */
class SheetSlotLambda(
    @JvmField val firstAction: Function0<Unit>?,
    @JvmField val secondAction: Function0<Unit>?,
    @JvmField val flag: Boolean,
    @JvmField val variant: Int,
) : (r1.v_2, q2.q_2, Int) -> Unit {

    /**
     * Takes flag first and always yields variant 2, the update sheet, where firstAction drives the
     * primary button and secondAction the secondary one.
     */
    constructor(flag: Boolean, firstAction: Function0<Unit>?, secondAction: Function0<Unit>?) :
        this(firstAction, secondAction, flag, 2)

    override fun invoke(scope: r1.v_2, composer: q2.q_2, changed: Int) {
        val variant = this.variant
        val modifier = d3.p_2.a
        val flag = this.flag
        when (variant) {
            0 -> {
                // Bits 0 and 4 of changed decide this: notSkipping is false only for the pattern
                // 0x10. For example, changed = 0x10 gives 16 and false, while 0x11 gives 17 and
                // 0x00 gives 0, both true.
                val notSkipping = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, notSkipping)) {
                    val removeAction = this.firstAction
                    val confirmAction = secondAction
                    val confirmEnabled = this.flag
                    // A non-null firstAction selects the two-button layout; with a null one only
                    // the confirm action is reachable, through the select button.
                    if (removeAction != null) {
                        // Remove and confirm buttons side by side
                        composerImpl.a0(943776846)
                        val rowPolicy: y0_2 = w0_2.a(r1.j_2.g(Dimens.footerSpacing), d3.c_2.j, composerImpl, 6)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: u1_2 = composerImpl.l()
                        val materialized: d3.s_2 = d3.a_2.c(modifier, composerImpl)
                        val nodeFactory: c4.j_2 = c4.k_2.b
                        composerImpl.e0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.o0()
                        }
                        q2.c_2.p(rowPolicy, c4.k_2.f, composerImpl)
                        q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                        val setKeyHash: c4.i_2 = c4.k_2.g
                        // updateKeyHash runs only when S is set or O() differs from the hash of T
                        // taken above.
                        if (composerImpl.S || composerImpl.O() != keyHash) {
                            ComposeOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        q2.c_2.p(materialized, c4.k_2.d, composerImpl)
                        val removeText = StringResources.string(composerImpl, R.string.filter_bottom_sheet_remove)
                        val weight = 1.0f
                        if (!(1.0f > 0.0)) {
                            s1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Both buttons get LayoutWeightElement with weight 1.0, so the row splits
                        // its width equally between remove and confirm; the Float.MAX_VALUE clamp
                        // leaves 1.0 unchanged.
                        AppButtons.button(
                            removeText, removeAction,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            null, false, SecondaryButtonStyle, true, false, false, false, null, false, null, false, false, 0,
                            null, composerImpl, 1769472, 0, 130968
                        )
                        val confirmText = StringResources.string(composerImpl, R.string.filter_bottom_sheet_confirm)
                        if (!(1.0f > 0.0)) {
                            s1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Unlike the remove button, confirm passes null instead of
                        // SecondaryButtonStyle, and passes confirmEnabled where the remove button
                        // passes false, so only confirm depends on flag.
                        AppButtons.button(
                            confirmText, confirmAction,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), null,
                            false, null, true, false, false, confirmEnabled, null, false, null, false, false, 0, null, composerImpl,
                            1572864, 0, 130488
                        )
                        // p(true) then p(false) close this branch, while the single-button branch
                        // below ends with one p(false) only.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // Single select button
                        composerImpl.a0(944572151)
                        // Takes no weight modifier, unlike the paired buttons, and reuses
                        // confirmAction and confirmEnabled, so the select button behaves like
                        // confirm under a different label.
                        AppButtons.button(
                            StringResources.string(composerImpl, R.string.select_store_select_button), confirmAction, null,
                            null, false, null, true, false, false, confirmEnabled, null, false, null, false, false, 0, null,
                            composerImpl, 1572864, 0, 130492
                        )
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.U()
                }
            }
            1 -> {
                val notSkipping = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, notSkipping)) {
                    // The nested lambda is a new variant-0 instance with the same actions and
                    // flag, so the footer content is either the remove and confirm row or the
                    // single select button.
                    Footers.footer(
                        null, false, false,
                        y2.g_2.d(-2009265063, SheetSlotLambda(this.firstAction, secondAction, flag, 0), composerImpl),
                        composerImpl, 3072, 7
                    )
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                val notSkipping = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, notSkipping)) {
                    // Sheet column order: logo image, two spacers, description, spacer, primary
                    // button, then for a soft update a spacer and the secondary button, and a
                    // final spacer.
                    val sheetModifier: d3.s_2 = Modifiers.sheetModifier(modifier, false)
                    val columnPolicy: r1.u_2 = r1.t_2.a(r1.j_2.c, d3.c_2.n, composerImpl, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: u1_2 = composerImpl.l()
                    val materialized: d3.s_2 = d3.a_2.c(sheetModifier, composerImpl)
                    val nodeFactory: c4.j_2 = c4.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                    val setKeyHash: c4.i_2 = c4.k_2.g
                    if (composerImpl.S || composerImpl.O() != keyHash) {
                        ComposeOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composerImpl)
                    Images.image(
                        R.drawable.ic_app,
                        StringResources.string(composerImpl, R.string.app_update_logo_description), ImageSize.Medium,
                        null, null, false, composerImpl, 390, 120
                    )
                    Spacers.spacer(0, 3, null, composerImpl, false)
                    Spacers.spacer(0, 3, null, composerImpl, false)
                    // flag true selects the forced-update description and false the soft one; the
                    // same flag later decides whether the secondary button appears.
                    Texts.bodyText(
                        StringResources.string(
                            composerImpl,
                            if (flag) R.string.app_update_force_description else R.string.app_update_soft_description
                        ), null, 0, false, null,
                        null, composerImpl, 0, 126
                    )
                    Spacers.spacer(0, 3, null, composerImpl, false)
                    // firstAction drives the primary button in both cases, so even a forced update
                    // still offers one action.
                    AppButtons.button(
                        StringResources.string(composerImpl, R.string.app_update_primary_action), this.firstAction, null,
                        null, false, PrimaryButtonStyle, true, false, false, false, null, false, null, false, false, 0,
                        null, composerImpl, 1769472, 0, 130972
                    )
                    // A forced update offers no way to skip it
                    if (!flag) {
                        // Each branch of the if opens with its own a0 call and both are closed by
                        // the shared p(false) below, so the calls match whichever branch runs.
                        composerImpl.a0(308196904)
                        Spacers.spacer(48, 1, null, composerImpl, true)
                        AppButtons.button(
                            StringResources.string(composerImpl, R.string.app_update_secondary_action), secondAction, null,
                            null, false, SecondaryButtonStyle, true, false, false, false, null, false, null, false, false, 0,
                            null, composerImpl, 1769472, 0, 130972
                        )
                    } else {
                        composerImpl.a0(306277570)
                    }
                    composerImpl.p(false)
                    // Runs after the conditional block, so this last spacer follows the secondary
                    // button whenever that button is shown.
                    Spacers.spacer(0, 3, null, composerImpl, false)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}

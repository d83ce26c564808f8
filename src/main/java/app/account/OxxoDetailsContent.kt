/*
 * Draws one of two things from a single three-argument function object, picked by variant: a list
 * cell with an icon beside a text label, or a column of OXXO payment details. The details column
 * holds a logo, intro text, an order-data title, an optional expiration date, bar-code
 * instructions, an optional reference code and bar-code image, and closing instructions. The
 * constructor fixes variant, iconOrWidth and payload. invoke then receives p1, p2 and p3, casts
 * them to a scope, a composer and an Int bit mask, and casts payload to whatever its branch needs.
 * iconOrWidth is the icon argument in the cell branch and a width in the details branch.
 */
package app.account

import androidx.compose.foundation.layout.HorizontalAlignElement
import latam.valnodor.R

class OxxoDetailsContent(
    val iconOrWidth: Int,
    val payload: Any?,
    // 0 draws a list cell, 1 draws the OXXO payment details
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 selects the cell. Every other value, not just 1, takes the details branch, so a
        // wrong variant ends in a failed cast of payload rather than being ignored.
        when (variant) {
            0 -> {
                val label = payload as String
                val rowScope = p1 as r1.z0_2
                val composer = p2 as q2.q_2
                val changed = p3 as Int
                // shouldCompose is false only when the bits under mask 0x11 equal exactly 16. So
                // changed = 16 gives false, while 17 or 0 give true. forceFlag keeps only the
                // lowest bit, so 17 yields 1 and 16 yields 0.
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as q2.u_2
                if (impl.R(forceFlag, shouldCompose)) {
                    app.ui5.AppIcons.icon(iconOrWidth, null, 0L, false, false, null, null, null, impl, 0, 254)
                    mp.Spacers.horizontalSpacer(0, 3, null, impl, false)
                    app.actions.Texts.cellText(label, null, true, null, null, null, 0, false, impl, 384, 506)
                } else {
                    impl.U()
                }
                return Unit
            }
            else -> {
                // A null payload is accepted here. Every details?. read below then yields null, so
                // all three optional blocks are left out, while the logo and the fixed texts still
                // draw.
                val details = payload as shop.model.OxxoPaymentDetails?
                val columnScope = p1 as r1.v_2
                val composer = p2 as q2.q_2
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val impl = composer as q2.u_2
                if (impl.R(forceFlag, shouldCompose)) {
                    val modifier = va.i_2.s(d3.p_2.a, false)
                    val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
                    val hashCode = impl.T.hashCode()
                    val localMap = impl.l()
                    val materialized = d3.a_2.c(modifier, impl)
                    val factory = c4.k_2.b
                    impl.e0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, impl)
                    q2.c_2.p(localMap, c4.k_2.e, impl)
                    val setHash = c4.k_2.g
                    // unnamed.c_2.y runs when impl.S is set or when impl.O() differs from the hash
                    // of impl.T taken a few lines above.
                    if (impl.S || impl.O() != hashCode) {
                        unnamed.c_2.y(hashCode, impl, hashCode, setHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, impl)
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    val imageAlt = sa.n.B(impl, R.string.oxxo_details_image_alt)
                    // Both images scale from this one width: the logo takes 0.6 of it and the bar
                    // code 0.4. For example, iconOrWidth 300 gives 180 and 120, each then passed
                    // through z4.f_2.
                    val width = iconOrWidth.toFloat()
                    val logoWidth = z4.f_2(0.6f * width)
                    val logoSize = app.dimensions.ImageSize(logoWidth, null, 2)
                    val center = d3.c_2.n
                    val element = HorizontalAlignElement(center)
                    app.util4.Images.image(2131231089, imageAlt, element, logoSize, null, null, null, impl, 0, 240)
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    app.actions.Texts.bodyText(
                        sa.n.B(impl, R.string.oxxo_details_intro), null, 0, false, null, null, impl, 0, 126
                    )
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    app.actions.Texts.sectionTitle(0, 6, null, sa.n.B(impl, R.string.oxxo_details_order_data), null, impl)
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    val expirationDate = details?.expirationDate
                    // Each optional block calls impl.a0 with a different key in its absent and
                    // present case, and both cases close with the same impl.p(false). This keeps
                    // the calls paired whichever case is taken.
                    if (expirationDate == null) {
                        impl.a0(-1017368474)
                    } else {
                        impl.a0(-1017368473)
                        app.ui4.InfoRows.infoRow(
                            sa.n.B(impl, R.string.oxxo_details_expiration_date),
                            com.bumptech.glide.d_2.l(expirationDate), null, null, null, null, false, impl, 0, 124
                        )
                        mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    }
                    impl.p(false)
                    app.actions.Texts.bodyText(
                        sa.n.B(impl, R.string.oxxo_details_bar_code_instructions), null, 0, true, null, null,
                        impl, 3072, 118
                    )
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    val referenceCode = details?.referenceCode
                    if (referenceCode == null) {
                        impl.a0(-1016940178)
                    } else {
                        impl.a0(-1016940177)
                        app.actions.Texts.codeText(0, 0, 12, HorizontalAlignElement(center), referenceCode, null, impl)
                        mp.Spacers.verticalSpacer(48, 1, null, impl, true)
                    }
                    impl.p(false)
                    val barcodeUrl = details?.barcodeUrl
                    if (barcodeUrl == null) {
                        impl.a0(-1016725844)
                    } else {
                        impl.a0(-1016725843)
                        val barcodeAlt = sa.n.B(impl, R.string.oxxo_details_bar_code_alt)
                        val barcodeWidth = z4.f_2(width * 0.4f)
                        val barcodeSize = app.dimensions.ImageSize(barcodeWidth, null, 2)
                        app.util4.Images.image(
                            barcodeUrl, barcodeAlt, HorizontalAlignElement(center), barcodeSize, a4.k_2.c, null,
                            null, impl, 24576, 224
                        )
                        mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    }
                    impl.p(false)
                    app.actions.Texts.bodyText(
                        sa.n.B(impl, R.string.oxxo_details_instructions), null, 0, false, null, null, impl, 0, 126
                    )
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    // The final impl.p(true) comes after the last child of the column built from
                    // measurePolicy and materialized.
                    impl.p(true)
                } else {
                    impl.U()
                }
                return Unit
            }
        }
    }
}

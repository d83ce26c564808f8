/*
 * Draws one of two toolbar pieces, chosen by toolbarKind. Kind 0 shows
 * CheckoutComposablesKt.ReviewSubmissionSheet; every other kind shows an optional divider built
 * with r1.n.a.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.checkout.ui.CheckoutComposablesKt;
import app.ui.theme.ColorTokens;

public final class ToolbarContentLambda implements Function2 {
    public final boolean showDivider;
    public final int toolbarKind;

    public ToolbarContentLambda(int toolbarKind, boolean showDivider) {
        this.toolbarKind = toolbarKind;
        this.showDivider = showDivider;
    }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            int toolbarKind = this.toolbarKind;
            q2.q_2 composer = (q2.q_2) obj;
            // obj2 must be a non-null Integer; null throws NullPointerException on unboxing.
            int changed = (Integer) obj2;
            switch (toolbarKind) {
                case 0: {
                    q2.u_2 composerImpl = (q2.u_2) composer;
                    // The second argument is false only when the low two bits of changed equal 2:
                    // changed 2 or 6 gives false, while 0, 1 or 3 gives true. When R returns
                    // false, U() runs instead.
                    if (composerImpl.R(changed & 1, (changed & 3) != 2)) {
                        CheckoutComposablesKt.ReviewSubmissionSheet(0, null, composerImpl, showDivider);
                    } else {
                        composerImpl.U();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    q2.u_2 composerImpl = (q2.u_2) composer;
                    if (composerImpl.R(changed & 1, (changed & 3) != 2)) {
                        // Each branch calls a0 with its own constant, and both share the p(false)
                        // below, so the divider path and the empty path stay balanced.
                        if (showDivider) {
                            composerImpl.a0(284678617);
                            r1.n.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.k(d3.p_2.a, br.e_2.a), ColorTokens.background, z1.f_2.a), composerImpl, 0);
                        } else {
                            composerImpl.a0(283614046);
                        }
                        composerImpl.p(false);
                    } else {
                        composerImpl.U();
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }

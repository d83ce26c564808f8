/*
 * Wraps a text, a click callback and a modifier in a two-argument function. When invoked with a
 * composer, it renders one of five composables chosen by variant. Every callee takes the changed
 * value first and the composer last, with the stored modifier, text and onClick in between. invoke
 * always returns Unit.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util.UiHelpers;
import loyalty.LoyaltyScreensKt;
import app.order.compose.OrderPhoneSection;
import app.order.compose.OrderScreensKt;

public final class TextActionSet implements Function2 {
    // Selects which composable is rendered
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final d3.s_2 modifier;

    /**
     * General constructor with variant as its last argument; any value outside 0 to 3 selects
     * TrackingCodeRow.
     */
    public TextActionSet(String text, Function0 onClick, d3.s_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        q2.q_2 composer = (q2.q_2) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0: {
                int changed = q2.c_2.t(1);
                AccountScreensKt.ChevronLinkCell(changed, this.modifier, this.text, this.onClick, composer);
                break;
            }
            case 1: {
                // TitledDialog is the only branch here that passes 49 to q2.c_2.t rather than 1.
                int changed = q2.c_2.t(49);
                UiHelpers.TitledDialog(changed, this.modifier, this.text, this.onClick, composer);
                break;
            }
            case 2: {
                int changed = q2.c_2.t(1);
                LoyaltyScreensKt.ChevronButton(changed, this.modifier, this.text, this.onClick, composer);
                break;
            }
            case 3: {
                int changed = q2.c_2.t(1);
                OrderPhoneSection.PhoneRow(changed, this.modifier, this.text, this.onClick, composer);
                break;
            }
            default: {
                int changed = q2.c_2.t(1);
                OrderScreensKt.TrackingCodeRow(changed, this.modifier, this.text, this.onClick, composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shorter constructor that takes onClick before text. It fixes variant at 3, so invoke always
     * routes to OrderPhoneSection.PhoneRow.
     */
    public TextActionSet(Function0 onClick, String text, d3.s_2 modifier, int changed) {
        this.variant = 3;
        this.onClick = onClick;
        this.text = text;
        this.modifier = modifier;
    }
}

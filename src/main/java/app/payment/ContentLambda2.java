/*
 * Holds the arguments of a voucher composable and repeats the call when the composer invokes it.
 * Tag 0 calls CreditCardFormKt.VoucherInput, and any other tag calls
 * PaymentComposables.VoucherSection, both with the same five stored values.
 */
package app.payment;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.checkout2.PaymentComposables;
import app.ui.Modifier3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {

    /**
     * The caller chooses this through the constructor, and only 0 selects VoucherInput.
     */
    public final int tag;
    public final String text;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function0 onLongClick;
    public final Modifier3 modifier;

    public ContentLambda2(String text, boolean enabled, Function1 onClick, Function0 onLongClick, Modifier3 modifier, int unused, int tag) {
        this.tag = tag;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
    }

    /**
     * The incoming changed flags are unboxed but not passed on. Each branch passes
     * updateChangedFlags(1) instead.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();

        switch (this.tag) {
            case 0: {
                int c = ComposeUtils.updateChangedFlags(1);
                CreditCardFormKt.VoucherInput(this.text, this.enabled, this.onClick, this.onLongClick, this.modifier, composer, c);
                return Unit.INSTANCE;
            }
            default: {
                int c = ComposeUtils.updateChangedFlags(1);
                PaymentComposables.VoucherSection(this.text, this.enabled, this.onClick, this.onLongClick, this.modifier, composer, c);
                return Unit.INSTANCE;
            }
        }
    }
}
